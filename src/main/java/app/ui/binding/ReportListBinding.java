/*
 * Holds the four views of the report list screen: a loader, the report RecyclerView, and a
 * SearchView inside its card. The layout has no variables, so the class adds no setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReportListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView recyclerReports;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final CardView searchViewCard;

  /**
   * Views arrive already looked up, and the fields stay final.
   */
  protected ReportListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressLoader, RecyclerView recyclerReports,
      SearchView searchView, CardView searchViewCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLoader = progressLoader;
    this.recyclerReports = recyclerReports;
    this.searchView = searchView;
    this.searchViewCard = searchViewCard;
  }
}
