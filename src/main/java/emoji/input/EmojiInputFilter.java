/*
 * Runs EmojiCompat over text entering a TextView, and redraws the whole view once EmojiCompat
 * finishes loading. For each edit, filter checks the load state and then processes the inserted
 * range, passes it through, or registers a lazily built ViewRefresher. When loading completes, the
 * refresher confirms that the view still holds this filter, reprocesses the full text and restores
 * the selection.
 */
package emoji.input;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EmojiInputFilter implements InputFilter {
    private final TextView textView;
    /**
     * Built on first use and then reused, so every registration passes the same callback instance.
     */
    private EmojiCompat.InitCallback watcher;

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    private EmojiCompat.InitCallback getWatcher() {
        if (this.watcher == null) {
            this.watcher = new EmojiInputFilter.ViewRefresher(this.textView, this);
        }

        return this.watcher;
    }

    /**
     * Negative offsets are skipped. If both are valid they set a range, and if only one is valid
     * the cursor collapses there, so start -1 and end 4 put it at 4. If both are negative, the
     * selection is left unchanged.
     */
    static void setSelectionSafely(Spannable spannable, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }

    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // In the layout editor, text is returned as is and EmojiCompat is never touched.
        if (this.textView.isInEditMode()) {
            return source;
        } else {
            int loadState = EmojiCompat.get().getLoadState();
            // State 1 processes the text, states 0 and 3 fall through to register the refresh
            // callback, and any other state returns source unchanged.
            if (loadState != 0) {
                if (loadState != 1) {
                    if (loadState != 3) {
                        return source;
                    }
                } else {
                    boolean shouldProcess;
                    // An empty destination receiving the view's own text object is treated as a
                    // reset of the same content and is left unprocessed.
                    if (dend == 0 && dstart == 0 && dest.length() == 0 && source == this.textView.getText()) {
                        shouldProcess = false;
                    } else {
                        shouldProcess = true;
                    }

                    if (shouldProcess && source != null) {
                        CharSequence text = source;
                        // Only the inserted slice is processed, so start 2 and end 5 give a 3-char
                        // text, and the result replaces that slice.
                        if (start != 0 || end != source.length()) {
                            text = source.subSequence(start, end);
                        }

                        source = EmojiCompat.get().process(text, 0, text.length());
                    }

                    return source;
                }
            }

            EmojiCompat.get().registerInitCallback(this.getWatcher());
            return source;
        }
    }

    private static class ViewRefresher extends EmojiCompat.InitCallback {
        private final Reference<EmojiInputFilter> filterRef;
        private final Reference<TextView> viewRef;

        ViewRefresher(TextView view, EmojiInputFilter filter) {
            // Weak references keep the pending callback from holding the view and filter reachable
            // on their own.
            this.viewRef = new WeakReference(view);
            this.filterRef = new WeakReference(filter);
        }

        private boolean isFilterAttached(TextView view, InputFilter filter) {
            boolean attached;
            search: {
                if (filter != null && view != null) {
                    InputFilter[] filters = view.getFilters();
                    if (filters != null) {
                        for(int i = 0; i < filters.length; ++i) {
                            if (filters[i] == filter) {
                                attached = true;
                                break search;
                            }
                        }
                    }
                }

                attached = false;
            }

            return attached;
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            TextView view = (TextView)this.viewRef.get();
            EmojiInputFilter filter = (EmojiInputFilter)this.filterRef.get();
            // A false result also covers a collected view or filter, so view is non-null below.
            if (this.isFilterAttached(view, filter)) {
                if (view.isAttachedToWindow()) {
                    CharSequence text = view.getText();
                    CharSequence processed = EmojiCompat.get().process(text);
                    // Getting the same instance back means nothing was replaced, so the view is
                    // not reset.
                    if (text == processed) {
                        return;
                    }

                    int selectionStart = Selection.getSelectionStart(processed);
                    int selectionEnd = Selection.getSelectionEnd(processed);
                    view.setText(processed);
                    if (processed instanceof Spannable) {
                        Spannable spannable = (Spannable)processed;
                        setSelectionSafely(spannable, selectionStart, selectionEnd);
                    }
                }

            }
        }
    }
}
