/*
 * Declares the view references and two bound inputs of a report detail layout as a ViewDataBinding
 * base. A concrete subclass receives the views through its constructor, stores the values passed
 * to setItemModel and setItemStatus in the protected fields, and pushes them into the views during
 * its binding pass. The view fields are final and filled once, so callers can read them directly
 * right after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import reportstep.ReportItemModel;
import cyvetia.CyveTiaViewModel;

public abstract class ReportDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final CardView statusCard;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Held as a ExpandableTextBinding rather than a View.
   */
  @NonNull
  public final ExpandableTextBinding detailsSection;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView titleText;

  /**
   * Last values handed to the setters; subclasses read them when rebinding, and either may be
   * null.
   */
  protected ReportItemModel itemModel;

  protected CyveTiaViewModel itemStatus;

  /**
   * The super call must run first; each view argument is then stored as given, one field per
   * parameter.
   */
  protected ReportDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, CardView statusCard,
      RelativeLayout statusLayout, ImageView statusIcon, ExpandableTextBinding detailsSection,
      RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree,
      ProgressBar progressOne, ProgressBar progressTwo, View dividerTop, View dividerBottom,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.statusCard = statusCard;
    this.statusLayout = statusLayout;
    this.statusIcon = statusIcon;
    this.detailsSection = detailsSection;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.titleText = titleText;
  }

  /**
   * Both setters are abstract, so the subclass decides which dirty state to mark and when to
   * request a rebind.
   */
  public abstract void setItemModel(@Nullable ReportItemModel itemModel);

  public abstract void setItemStatus(@Nullable CyveTiaViewModel itemStatus);
}
