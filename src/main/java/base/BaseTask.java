package base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every task and use case: it builds the task's stream from its params, runs it on the io
 * scheduler and hands the results to the observer on the main thread. A subclass builds its stream
 * in any one of buildObservable / createObservable / buildUseCaseObservable / createSingle /
 * execute(P); each of these hands on to the next, so the one it overrides is the one that runs.
 * stop() and cancel() end the running subscriptions and leave the task usable again; dispose()
 * ends it for good.
 */
public abstract class BaseTask<P extends BaseTask.Params, R> {

    /**
     * The input of one run of a task.
     */
    public interface Params {
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected Observable<R> buildObservable(P params) {
        return createObservable(params);
    }

    protected Observable<R> createObservable(P params) {
        return buildUseCaseObservable(params);
    }

    protected Observable<R> buildUseCaseObservable(P params) {
        return createSingle(params);
    }

    protected Observable<R> createSingle(P params) {
        return execute(params);
    }

    protected Observable<R> execute(P params) {
        throw new UnsupportedOperationException(getClass().getName() + " builds no observable");
    }

    public void execute(P params, DisposableObserver<R> observer) {
        disposables.add(buildObservable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void run(P params, DisposableObserver<R> observer) {
        execute(params, observer);
    }

    public void stop() {
        disposables.clear();
    }

    public void cancel() {
        stop();
    }

    public void dispose() {
        disposables.dispose();
    }
}
