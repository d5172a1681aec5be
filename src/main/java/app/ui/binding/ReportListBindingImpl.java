/*
 * Binds the report list layout by finding its views once, through the id-to-slot table built in
 * the static block, and handing them to ReportListBinding. With no variables to bind, the dirty
 * flag only records whether a binding pass is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rosenberger.telematics.service.android.R;

public class ReportListBindingImpl extends ReportListBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  /**
   * Starts at -1 so hasPendingBindings reports true before the first pass.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;

  public ReportListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: slot 0 holds the root and slots 1 to 4 come from viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private ReportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ProgressBar) bindings[4]
        , (RecyclerView) bindings[3]
        , (SearchView) bindings[2]
        , (CardView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // invalidateAll comes last so the first rebind is scheduled only once every field is set.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is all the pass does, under the same lock the other flag readers use.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The layout has no variables.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Slot numbers here must match the indices cast in the private constructor.
    viewsWithIds.put(R.id.search_view_card, 1);
    viewsWithIds.put(R.id.search_view, 2);
    viewsWithIds.put(R.id.recycler_view_reports, 3);
    viewsWithIds.put(R.id.progress_loader, 4);
  }
}
