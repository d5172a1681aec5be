/*
 * Declares an abstract binding holding a report total, a report count and a progress value.
 * Concrete subclasses set these through the three abstract setters and render them in
 * executeBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReportProgressBaseBinding extends ViewDataBinding {
  protected int mReportTotal;

  protected int mProgressValue;

  protected int mReportCount;

  protected ReportProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setReportTotal(int reportTotal);

  public abstract void setReportCount(int reportCount);

  public abstract void setProgressValue(int progressValue);
}
