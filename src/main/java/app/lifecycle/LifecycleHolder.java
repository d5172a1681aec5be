package app.lifecycle;

import androidx.lifecycle.Lifecycle;

/**
 * Holds the Lifecycle instance passed in; the reference is fixed at construction and never replaced.
 */
public class LifecycleHolder {
    private final Lifecycle lifecycleOwner;

    public LifecycleHolder(Lifecycle lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }


}
