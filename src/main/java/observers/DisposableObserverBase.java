package observers;

import io.reactivex.observers.DisposableObserver;

/**
 * The observer of a task's results. A subclass takes each result in onNext or in onSuccess.
 */
public abstract class DisposableObserverBase<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    public void onSuccess(T value) {
    }
}
