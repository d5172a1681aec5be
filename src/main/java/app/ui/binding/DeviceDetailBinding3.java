/*
 * Abstract data-binding base for a device detail layout. It holds the action button, three
 * layouts, a progress bar and three text views, which a subclass pulls out of the inflated views,
 * plus the Device, User and ReportStepPresenter being bound. Subclasses pass the views through the
 * constructor and implement the three setters, which store the value and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.Device;
import com.synotia.service.data.model.User;

import report.ReportStepPresenter;

public abstract class DeviceDetailBinding3 extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout detailLayout;
    public final LinearLayout footerLayout;
    public final RelativeLayout headerLayout;
    public final ProgressBar progressBar;
    public final TextView nameView;
    public final TextView serialView;
    public final TextView ownerView;
    protected Device device;
    protected User user;
    protected ReportStepPresenter state;

    /**
     * The view arguments must come in exactly this order, after the three values forwarded to
     * ViewDataBinding. A subclass that passes two views of the same type in swapped order would
     * silently put the wrong widget into a field.
     */
    protected DeviceDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton
            , LinearLayout detailLayout
            , LinearLayout footerLayout
            , RelativeLayout headerLayout
            , ProgressBar progressBar
            , TextView nameView
            , TextView serialView
            , TextView ownerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.progressBar = progressBar;
        this.nameView = nameView;
        this.serialView = serialView;
        this.ownerView = ownerView;
    }

    public abstract void setDevice(Device Device);

    public abstract void setUser(User User);

    public abstract void setState(ReportStepPresenter State);

}
