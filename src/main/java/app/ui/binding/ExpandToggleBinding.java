/*
 * Binds a string to a collapsible label and lets a toggle view show or hide it. setText stores the
 * text, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings copies
 * the label text on either bit, but sets the toggle's icon and click listener only on 0x2, which
 * the constructor's invalidateAll guarantees for the first pass. The click handler reads the
 * label's current visibility rather than any stored open state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

import com.rosenberger.telematics.service.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

public class ExpandToggleBinding extends ExpandableTextBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    private final TextView toggleView;
    private long mDirtyFlags = -1L;

    public ExpandToggleBinding(DataBindingComponent _bindingComponent, View root) {
        // Only 3 view slots: container at 0, toggle at 1, label at 2; no ids or includes are
        // mapped.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExpandToggleBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
        );
        this.container.setTag(null);
        this.toggleView = (TextView) bindings[1];
        this.toggleView.setTag(null);
        this.label.setTag(null);
        setRootTag(root);

        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Only variable id 21 is accepted. A non-String value throws ClassCastException, and any other
     * id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        TextView  Label = label;
        int LabelVISIBLEBoolean0LabelGONE = View.GONE;

        boolean LabelJavaLangObjectNull = false;

        LabelJavaLangObjectNull = (Label) != (null);
        if (LabelJavaLangObjectNull) {
            // toggles the label between visible and gone
            if (label.getVisibility() != View.VISIBLE) {
                // Any visibility other than VISIBLE, INVISIBLE included, opens the label; a
                // visible label becomes GONE and frees its layout space.
                LabelVISIBLEBoolean0LabelGONE = View.VISIBLE;
            }
            label.setVisibility(LabelVISIBLEBoolean0LabelGONE);
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textValue = text;
        // 0x3 covers both setText and a full refresh, so on the first pass the label receives
        // whatever text is stored, null if none was set.
        long textFlags = dirtyFlags & 0x3L;

        if ((dirtyFlags & 0x2L) != 0) {
            TextView toggle = toggleView;
            // The expand icon is placed at the end of the toggle's text and loaded through
            // AppCompatResources against the toggle's own context.
            TextViewBindingAdapter.setDrawableEnd(toggle, AppCompatResources.getDrawable(toggle.getContext(), R.drawable.ic_expand_light_24dp));
            this.toggleView.setOnClickListener(mCallback1);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.label, textValue);
        }
    }
}
