/*
 * Abstract data-binding base for a step list item. It keeps the card, content layout, two
 * indicator views and step icon passed in by a generated subclass. It also holds the position and
 * step wrapper, which subclasses set through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.StepWrapper;

public abstract class StepItemBaseBinding extends ViewDataBinding {
  public final CardView cardView;

  public final RelativeLayout contentLayout;

  public final View leftIndicator;

  public final ImageView stepIcon;

  public final View rightIndicator;

  protected int position;

  protected StepWrapper stepWrapper;

  /**
   * The view references are fixed at construction, and the local field count goes straight to
   * ViewDataBinding.
   */
  protected StepItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, RelativeLayout contentLayout, View leftIndicator, ImageView stepIcon,
      View rightIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.leftIndicator = leftIndicator;
    this.stepIcon = stepIcon;
    this.rightIndicator = rightIndicator;
  }

  public abstract void setPosition(int position);

  public abstract void setStepWrapper(StepWrapper stepWrapper);
}
