/*
 * Callback for a connection being established, with an optional hint bundle, or suspended with a
 * cause code.
 */
package app.api.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface ConnectionCallbacks {

    void onConnected(Bundle connectionHint);


    void onConnectionSuspended(@NonNull int cause);
}
