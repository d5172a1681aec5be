/*
 * Autocomplete text field that reports to a KeyboardListener when input starts or ends: focus
 * changes are forwarded directly, and pressing Done on the keyboard, or back while the keyboard is
 * shown, reports false and drops focus. Since the explicit report and the focus loss both call the
 * listener, it can receive false twice in a row.
 */
package com.synotia.service.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * EditText, das bei Drücken des Zurück-Buttons auf einem Gerät mit Soft-Buttons und dessen
 * Bestätigung bei {@link android.view.inputmethod.EditorInfo#IME_ACTION_DONE} durch den User eine Klasse via {@link KeyboardListener} über das geänderte
 * Fokus Verhalten informiert.
 */
public class KeyAwareEditText extends AppCompatAutoCompleteTextView {

    private KeyboardListener listener;

    public KeyAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Clearing this flag lets the keyboard show its action key, so Done can reach
        // onEditorAction even when the field's settings would otherwise ask for a plain enter key.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        if (actionCode == EditorInfo.IME_ACTION_DONE){
            if (listener != null) {
                listener.onInputStateChanged(KeyAwareEditText.this, false);
            }
            // Turning focusable off removes the focus; turning it back on, also for touch mode,
            // lets the next tap focus the field again.
            setFocusable(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (listener != null) {
            listener.onInputStateChanged(KeyAwareEditText.this, focused);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees the back key before the keyboard consumes it to close itself; the event
        // is still passed on to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.onInputStateChanged(KeyAwareEditText.this, false);
            }
            setFocusable(false);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {

        void onInputStateChanged(KeyAwareEditText focusedView, boolean isFocused);
    }
}
