/*
 * An image button that acts as a checkable radio choice, keeping its checked state in the view's
 * selected state. A click always checks it and never unchecks it. Every setChecked call is
 * forwarded to the single registered listener, and the static helpers connect that listener and
 * the checked value to data binding.
 */
package com.synotia.service.feature.report.reporteditor.step.selsanor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.InverseBindingListener;

import com.rosenberger.telematics.service.android.R;

public class RadioImageButton extends AppCompatImageButton implements Checkable {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioImageButton buttonView, boolean isChecked);
    }

    private OnCheckedChangeListener listener;

    public RadioImageButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        // Runs before any listener can be set, so the initial checked value from XML notifies no
        // one.
        setChecked(attrs);
    }

    public static void bindOnCheckedChange(RadioImageButton view, InverseBindingListener listener) {

        if (listener == null) {
            return;
        }

        // Replaces any earlier listener, since only one is kept.
        view.setOnCheckedChangeListener((buttonView, isChecked) -> notifyCheckedChanged(listener, buttonView, isChecked));
    }

    public static boolean getCheckedState(RadioImageButton view) {

        return view.isChecked();
    }

    private static void notifyCheckedChanged(InverseBindingListener listener, RadioImageButton buttonView, boolean isChecked) {
        // Passes on neither the button nor the state; onChange only signals that the value
        // changed.
        listener.onChange();
    }

    public static void setCheckedState(RadioImageButton view, boolean isChecked) {

        // Skipping equal values matters because setChecked always notifies the listener, which
        // would call onChange again.
        if (view.isChecked() == isChecked) {
            return;
        }

        view.setChecked(isChecked);
    }

    private void setChecked(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RadioImageButton);

        // Reads index 0 of the styleable array, defaulting to unchecked when the attribute is
        // absent; recycle must follow the read.
        setChecked(a.getBoolean(0, false));
        a.recycle();
    }

    private void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChecked() {
        return isSelected();
    }

    @Override
    public boolean performClick() {

        setChecked(true);
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {

        setSelected(checked);

        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
