/*
 * Holds the views of a device row and the current Device for subclasses, which decide how
 * setDevice marks the change and binds the device.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.Device;

public abstract class DeviceItemBaseBinding extends ViewDataBinding {
    public final ImageButton dropdownButton;
    public final LinearLayout imeiLayout;
    public final TextView imeiText;
    public final TextView productNameText;
    public final LinearLayout rootLayout;
    /**
     * Written by a subclass's setDevice and read back when that subclass binds its views.
     */
    protected Device device;
    protected DeviceItemBaseBinding(Object localFieldCount, View root, int components, ImageButton view, LinearLayout linear, TextView imeiText, TextView productText) {
        super(localFieldCount, root, components);
        this.dropdownButton = view;
        this.imeiLayout = linear;
        this.imeiText = imeiText;
        this.productNameText = productText;
        // The root view must be a LinearLayout; any other root type fails here with a
        // ClassCastException.
        this.rootLayout = (LinearLayout) root;
    }
    
    public abstract void setDevice(Device device);
}
