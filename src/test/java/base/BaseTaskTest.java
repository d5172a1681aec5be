/*
 * Checks BaseTask's threading and lifecycle under Robolectric. Work must be built on a thread
 * other than main and its result delivered on the main looper. stop must end the current run's
 * observer, while the task can still run again afterwards until dispose ends it.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import observers.DisposableObserverBase;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {

    static class Request implements BaseTask.Params {
    }

    /**
     * Records the last value and the thread it was delivered on. Errors and completion are ignored
     * because neither test checks them.
     */
    static class Recorder extends DisposableObserverBase<String> {
        String value;
        Thread deliveredOn;

        @Override
        public void onSuccess(String value) {
            this.value = value;
            deliveredOn = Thread.currentThread();
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }

    @Test
    public void buildsOffTheMainThreadAndDeliversOnIt() throws InterruptedException {
        BaseTask<Request, String> task = new BaseTask<Request, String>() {
            @Override
            protected Observable<String> buildUseCaseObservable(Request params) {
                // The value emitted is the name of the thread the work ran on.
                return Observable.fromCallable(() -> Thread.currentThread().getName());
            }
        };
        Recorder recorder = new Recorder();

        task.execute(new Request(), recorder);
        // Waits up to 500 times 10 ms, about five seconds, for the value. Each pass idles the main
        // looper so the delivery posted there runs. Without the idle call, Robolectric's main
        // looper would not run the delivery and the value would stay null.
        for (int i = 0; i < 500 && recorder.value == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The thread that built the value is not the main thread, while the thread it was
        // delivered on is.
        assertNotEquals(Looper.getMainLooper().getThread().getName(), recorder.value);
        assertEquals(Looper.getMainLooper().getThread(), recorder.deliveredOn);
    }

    @Test
    public void stopEndsTheRunAndDisposeEndsTheTask() {
        // A PublishSubject that never emits or completes keeps the subscription open. A disposed
        // observer therefore shows the task's own stop or dispose, not the end of the stream.
        PublishSubject<String> source = PublishSubject.create();
        BaseTask<Request, String> task = new BaseTask<Request, String>() {
            @Override
            protected Observable<String> createSingle(Request params) {
                return source;
            }
        };
        Recorder first = new Recorder();
        Recorder second = new Recorder();

        task.execute(new Request(), first);
        // stop ends the first run's observer.
        task.stop();
        assertTrue(first.isDisposed());

        // After stop the same task accepts a new run. Its observer stays live until dispose.
        task.run(new Request(), second);
        assertFalse(second.isDisposed());
        task.dispose();
        assertTrue(second.isDisposed());
    }
}
