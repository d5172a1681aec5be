/*
 * Abstract data-binding base with no views of its own, only an OptionsViewModel that subclasses
 * store through setState.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.unit.OptionsViewModel;

public abstract class StateBinding extends ViewDataBinding {
    protected OptionsViewModel state;

    protected StateBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setState(OptionsViewModel State);

}
