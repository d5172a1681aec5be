/*
 * Abstract binding for a checkable list item that holds a SetStepValuesViewModel handler and a
 * SelectableValue item; CheckableItemBindingImpl implements both setters and binds the item to its
 * check box.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import report.step.value2.SelectableValue;
import report.step.value2.SetStepValuesViewModel;

public abstract class CheckableItemBinding extends ViewDataBinding {
  protected SetStepValuesViewModel mItemHandler;

  protected SelectableValue mItemViewModel;

  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(SetStepValuesViewModel handler);

  public abstract void setViewModel(SelectableValue viewModel);
}
