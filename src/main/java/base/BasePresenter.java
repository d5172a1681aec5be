package base;

import androidx.lifecycle.LifecycleObserver;

/**
 * A screen's presenter: it gets its view attached and follows the view's lifecycle as an observer.
 */
public interface BasePresenter<V> extends LifecycleObserver {

    void attachView(V view);
}
