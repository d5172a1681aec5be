/*
 * Wraps a KeyListener so that EmojiCompat gets the first chance at each key-down, and forwards
 * every other call unchanged to the wrapped listener. The handler is a separate object, so the
 * two-argument constructor can take a different EmojiKeyHandler.
 */
package emoji.input;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

final class EmojiKeyListener implements KeyListener {
    private final KeyListener delegate;
    private final EmojiKeyListener.EmojiKeyHandler handler;

    EmojiKeyListener(KeyListener delegate) {
        this(delegate, new EmojiKeyListener.EmojiKeyHandler());
    }

    EmojiKeyListener(KeyListener delegate, EmojiKeyListener.EmojiKeyHandler handler) {
        this.delegate = delegate;
        this.handler = handler;
    }

    public void clearMetaKeyState(View view, Editable content, int states) {
        this.delegate.clearMetaKeyState(view, content, states);
    }

    public int getInputType() {
        return this.delegate.getInputType();
    }

    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        boolean handled;
        // If the handler consumes the key, the delegate never sees it. The result is true if
        // either of them handled the key.
        if (!this.handler.handleEmojiKey(content, keyCode, event) && !this.delegate.onKeyDown(view, content, keyCode, event)) {
            handled = false;
        } else {
            handled = true;
        }

        return handled;
    }

    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return this.delegate.onKeyOther(view, content, event);
    }

    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return this.delegate.onKeyUp(view, content, keyCode, event);
    }

    public static class EmojiKeyHandler {
        /**
         * This is an instance method, so a subclass passed to the constructor can override it.
         */
        public boolean handleEmojiKey(Editable content, int keyCode, KeyEvent event) {
            return EmojiCompat.handleOnKeyDown(content, keyCode, event);
        }
    }
}
