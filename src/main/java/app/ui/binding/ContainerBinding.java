/*
 * Abstract data-binding base for a layout with one LinearLayout container view, kept in a final
 * field; subclasses implement setPresenter to bind a HotlinePresenter into the protected dataModel
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import hotline.HotlinePresenter;

public abstract class ContainerBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected HotlinePresenter dataModel;

    protected ContainerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container) {

        super(bindingComponent, root, localFieldCount);

        this.container = container;

    }

    public abstract void setPresenter(HotlinePresenter dataModel);

}
