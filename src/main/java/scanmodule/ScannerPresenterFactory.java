package scanmodule;

import androidx.lifecycle.Lifecycle;

/**
 * Module of the code scanner fragment's subcomponent: the lifecycle of the fragment it injects.
 */
public class ScannerPresenterFactory {
    private final Lifecycle lifecycle;

    public ScannerPresenterFactory(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
