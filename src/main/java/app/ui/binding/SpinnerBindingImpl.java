/*
 * Binds an options view model to a label and a spinner in both directions. Setting or changing the
 * model sets bits in dirtyFlags, and requestRebind later runs executeBindings. executeBindings
 * takes and clears those bits under the lock and refreshes only the views whose masks match. On a
 * full rebind the spinner gets an item-selected listener that runs spinnerListener, which writes
 * the chosen position back into the model with setPosition.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.unit.OptionsViewModel;

import java.util.List;

public class SpinnerBindingImpl extends StateBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  // Pushes the spinner's selected position back into the view model
  private InverseBindingListener spinnerListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      int spinnerSelectedItemPosition =
          SpinnerBindingImpl.this.spinner.getSelectedItemPosition();
      // The state is read at event time, so a selection made while no state is set is dropped.
      OptionsViewModel state = SpinnerBindingImpl.this.state;
      boolean stateJavaLangObjectNull = false;
      stateJavaLangObjectNull = (state) != (null);
      if (stateJavaLangObjectNull) {
        state.setPosition((spinnerSelectedItemPosition));
      }
    }
  };
  /**
   * Bit mask of pending updates: 0x1 means a new or wholly changed model, 0x2, 0x4 and 0x8 mean
   * single properties, and 0x10 means a full rebind. The initial all-ones value is replaced by
   * invalidateAll in the constructor.
   */
  private long dirtyFlags = -1l;

  private final LinearLayout rootLayout;

  private final TextView labelText;

  private final AppCompatSpinner spinner;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public SpinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the three views of the layout into an array indexed 0 to 2, which the
    // private constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelText = (TextView) bindings[1];
    this.labelText.setTag(null);
    this.spinner = (AppCompatSpinner) bindings[2];
    this.spinner.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, because 0x10 is part of every mask in executeBindings and so
      // alone makes every view refresh and the listener get installed.
      dirtyFlags = 0x10;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((OptionsViewModel) object, fieldId);
    }
    return false;
  }
  // fieldId values are generated property ids; 0 means all properties
  private boolean onViewModelChanged(OptionsViewModel ViewModel, int fieldId) {
    // Each changed property maps to its own bit so executeBindings touches only the views that
    // read it. An unknown id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized(this) {
        dirtyFlags |= 0x2;
      }
      return true;
    }
    else if (fieldId == 2) {
      synchronized(this) {
        dirtyFlags |= 0x4;
      }
      return true;
    }
    else if (fieldId == 69) {
      synchronized(this) {
        dirtyFlags |= 0x8;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setState(OptionsViewModel state) {
    // Moves the change listener from the old model to the new one, so later property changes reach
    // onViewModelChanged.
    updateRegistration(0, state);
    this.state = state;
    synchronized(this) {
      // Bit 0x1 is in the label, entries and selection masks, so a new model refreshes all three
      // but does not reinstall the listener.
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(77);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (77 == variableId) {
      setState((OptionsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    List stateOptions = null;
    int statePosition = 0;
    OptionsViewModel state = this.state;
    String stateLabel = null;

    // Worked case: property id 2 sets 0x4, which only 0x15 contains. So just the entries are read
    // and reloaded, while the label and the selection stay as they are.
    if ((dirtyFlags & 0x1f) != 0) {
      if ((dirtyFlags & 0x15) != 0) {
        if (state != null) {
          stateOptions = state.getOptions();
        }
      }
      if ((dirtyFlags & 0x19) != 0) {
        if (state != null) {
          // With no state the position stays 0, so the spinner is set to its first item.
          statePosition = state.getPosition();
        }
      }
      if ((dirtyFlags & 0x13) != 0) {
        if (state != null) {
          stateLabel = state.getLabel();
        }
      }
    }
    if ((dirtyFlags & 0x13) != 0) {
      TextViewBindingAdapter.setText(this.labelText, stateLabel);
    }
    if ((dirtyFlags & 0x15) != 0) {
      AbsSpinnerBindingAdapter.setEntries(this.spinner, stateOptions);
    }
    if ((dirtyFlags & 0x19) != 0) {
      AdapterViewBindingAdapter.setSelection(this.spinner, statePosition);
    }
    if ((dirtyFlags & 0x10) != 0) {
      AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, spinnerListener);
    }
  }
}
