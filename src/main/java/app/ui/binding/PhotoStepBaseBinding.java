/*
 * Abstract data-binding base for a photo step screen. It keeps the previous and next image
 * buttons, the action layout, the photo list and the photo pager that a generated subclass passes
 * in. It also holds two model fields, which the subclass fills through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.stepdata.StepPagerViewModel;

import editor.ReportEditorViewModel;

public abstract class PhotoStepBaseBinding extends ViewDataBinding {
  public final ImageButton previousButton;

  public final ImageButton nextButton;

  public final RelativeLayout actionLayout;

  public final RecyclerView photosList;

  public final ViewPager photosPager;

  protected ReportEditorViewModel adapterModel;

  protected StepPagerViewModel viewModel;

  /**
   * Hands the binding component, root view and count of observed local fields to ViewDataBinding.
   * The view references stay fixed for the life of the binding.
   */
  protected PhotoStepBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton previousButton, ImageButton nextButton, RelativeLayout actionLayout,
      RecyclerView photosList, ViewPager photosPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.actionLayout = actionLayout;
    this.photosList = photosList;
    this.photosPager = photosPager;
  }

  public abstract void setViewModel(ReportEditorViewModel adapterModel);

  public abstract void setAdapterModel(StepPagerViewModel viewModel);
}
