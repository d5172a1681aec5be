/*
 * Wires a footer's three buttons to a FooterItem: save calls onSaveClick, the first extra button
 * onCancelClick and the second onDeleteClick. The listeners are attached once, on the full-refresh
 * bit 0x2 that the constructor's invalidateAll sets. Each click reads the current item, so setItem
 * only records it and marks bit 0x1 without changing any view. With no item set, clicks do
 * nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rosenberger.telematics.service.android.R;

import callback.ClickHandler;
import footer.FooterItem;

public class FooterActionsBinding extends FooterBinding implements ClickHandler.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the footer layout is mapped by id, into slot 4, which becomes the footer field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    private final RelativeLayout rootLayout;
    private final Button firstButton;
    private final Button secondButton;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_footer, 4);
    }

    public FooterActionsBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FooterActionsBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[4]
        );
        this.saveButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (Button) bindings[2];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[3];
        this.secondButton.setTag(null);
        setRootTag(root);

        // The callback field numbers differ from their source ids: mCallback1 carries 3 (delete),
        // mCallback2 carries 1 (save) and mCallback3 carries 2 (cancel). onClick switches on the
        // source id, so keep each pair together when editing.
        this.mCallback1 = new ClickHandler(this, 3);
        this.mCallback2 = new ClickHandler(this, 1);
        this.mCallback3 = new ClickHandler(this, 2);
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
    public void setItem(FooterItem Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 54 is the only one accepted. Other ids return false, and a value of the
        // wrong type throws ClassCastException.
        if (54 == variableId) {
            setItem((FooterItem) variable);
            return true;
        }
        return false;
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Source ids match the numbers given to ClickHandler in the constructor; an unknown id
        // matches no case and does nothing.
        switch (sourceId) {
            case 1: {
                FooterItem  item = this.item;

                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    item.onSaveClick();
                }
                break;
            }
            case 2: {
                FooterItem  item1 = this.item;

                boolean item1JavaLangObjectNull = false;

                item1JavaLangObjectNull = (item1) != (null);
                if (item1JavaLangObjectNull) {
                    item1.onCancelClick();
                }
                break;
            }
            case 3: {
                FooterItem  item2 = this.item;

                boolean item2JavaLangObjectNull = false;

                item2JavaLangObjectNull = (item2) != (null);
                if (item2JavaLangObjectNull) {
                    item2.onDeleteClick();
                }
                break;
            }
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // saveButton (slot 1) gets source id 1, firstButton (slot 2) id 2 and secondButton (slot
        // 3) id 3, so the slot order lines up with save, cancel and delete.
        if ((dirtyFlags & 0x2L) != 0) {
            this.saveButton.setOnClickListener(mCallback2);
            this.firstButton.setOnClickListener(mCallback3);
            this.secondButton.setOnClickListener(mCallback1);
        }
    }
}
