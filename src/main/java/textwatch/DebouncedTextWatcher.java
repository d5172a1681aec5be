/*
 * Passes text changes on through onDebouncedTextChanged only once no further change has come
 * within delayMillis. The handler is bound to the main looper, so the callback always runs on the
 * main thread.
 */
package textwatch;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports a text change only once the text has stayed the same for the given time.
 */
public abstract class DebouncedTextWatcher implements TextWatcher {
    private final long delayMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    protected DebouncedTextWatcher(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public abstract void onDebouncedTextChanged(Editable editable);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Removing the earlier pending runnable restarts the wait. With a delay of 300 ms, edits
        // at 0 ms and 200 ms produce a single callback, at 500 ms.
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = () -> onDebouncedTextChanged(editable);
        handler.postDelayed(pending, delayMillis);
    }
}
