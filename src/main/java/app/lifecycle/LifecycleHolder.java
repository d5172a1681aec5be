package app.lifecycle;

import androidx.lifecycle.i_2;

/**
 * Holds the i_2 instance passed in; the reference is fixed at construction and never replaced.
 */
public class LifecycleHolder {
    private final i_2 lifecycleOwner;

    public LifecycleHolder(i_2 lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }


}
