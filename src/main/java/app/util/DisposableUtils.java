package app.util;

import io.reactivex.disposables.Disposable;

public final class DisposableUtils {

    /**
     * Disposes the subscription unless it is null or already disposed.
     */
    public static void disposeIfNeeded(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void dispose(Disposable disposable) {
        disposeIfNeeded(disposable);
    }
}
