/*
 * Declares the binding for the report status action layout: a root LinearLayout plus a ReportDraft
 * variable whose setter the implementation supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.ReportDraft;
import com.rosenberger.telematics.service.android.R;

public abstract class ReportStatusActionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected ReportDraft mReport;

  protected ReportStatusActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setReport(@Nullable ReportDraft report);

  /**
   * Delegates with the default DataBindingComponent from DataBindingUtil.
   */
  public static ReportStatusActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportStatusActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from view_action_layout_report_status, the
    // layout id passed to the base bind.
    return (ReportStatusActionBinding)bind(component, view, R.layout.view_action_layout_report_status);
  }
}
