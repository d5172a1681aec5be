/*
 * Abstract data-binding base for a footer. It holds the save button, the footer layout and the
 * FooterItem whose handlers the buttons call; subclasses implement setItem to store the item and
 * mark it dirty.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import footer.FooterItem;

public abstract class FooterBinding extends ViewDataBinding {
    public final Button saveButton;
    public final LinearLayout footer;
    protected FooterItem item;

    protected FooterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button saveButton
            , LinearLayout footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.footer = footer;
    }

    public abstract void setItem(FooterItem Item);

}
