/*
 * Abstract LifecycleCallback bound to a LifecycleFragment that also listens for dialog
 * cancellation. Subclasses must supply onCancel from DialogInterface.OnCancelListener.
 */
package app.api.internal;

import android.content.DialogInterface;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

public abstract class DialogLifecycleCallback extends LifecycleCallback implements DialogInterface.OnCancelListener {

    protected DialogLifecycleCallback(LifecycleFragment fragment) {
        super(fragment);
    }
}
