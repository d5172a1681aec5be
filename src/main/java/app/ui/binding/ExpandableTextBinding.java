/*
 * Abstract data-binding base for a collapsible text block. It keeps the container and label views
 * plus the bound text, and leaves setText to subclasses, which store the text and request a
 * rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandableTextBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView label;
    protected String text;

    protected ExpandableTextBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
    }

    public abstract void setText(String Text);

}
