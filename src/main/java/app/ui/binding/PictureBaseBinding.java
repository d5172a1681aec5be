/*
 * Declares an abstract binding for a picture step layout. It exposes as public final views its add
 * button, card, content layout, comment input, an included ExpandableTextBinding, root layout,
 * progress bar, two dividers and title. It also holds an InputStepPresenter2 and a FeedbackStep,
 * which concrete subclasses receive through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.widget.KeyAwareEditText;
import feedback.FeedbackStep;
import app.inputstep.InputStepPresenter2;

public abstract class PictureBaseBinding extends ViewDataBinding {
  public final Button addButton;

  public final CardView cardView;

  public final LinearLayout contentLayout;

  public final KeyAwareEditText commentInput;

  /**
   * An included layout's own binding rather than a plain view, so its inner views are reached
   * through it.
   */
  public final ExpandableTextBinding pictureImage;

  public final RelativeLayout rootLayout;

  public final ProgressBar progressBar;

  public final View topDivider;

  public final View bottomDivider;

  public final TextView titleText;

  protected InputStepPresenter2 inputPresenter;

  protected FeedbackStep inputStep;

  /**
   * Every view reference is assigned once here and, the fields being final, never changes
   * afterwards.
   */
  protected PictureBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, CardView cardView, LinearLayout contentLayout, KeyAwareEditText commentInput,
      ExpandableTextBinding pictureImage, RelativeLayout rootLayout, ProgressBar progressBar,
      View topDivider, View bottomDivider, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.commentInput = commentInput;
    this.pictureImage = pictureImage;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
  }

  public abstract void setInputPresenter(InputStepPresenter2 inputPresenter);

  public abstract void setInputStep(FeedbackStep inputStep);
}
