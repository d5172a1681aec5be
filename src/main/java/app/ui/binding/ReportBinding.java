/*
 * Declares the view references and the report variable for a data-bound report card. A concrete
 * subclass supplies the views through the protected constructor and implements setReport to push a
 * Report into them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.Report;

public abstract class ReportBinding extends ViewDataBinding {
  public final CardView cardView;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;

  public final View topDivider;

  public final View bottomDivider;

  /**
   * Holds the last report passed to setReport, for the subclass to read when it binds.
   */
  protected Report report;

  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout contentLayout, ProgressBar progressBar, View topDivider,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setReport(Report report);
}
