/*
 * Abstract data-binding base for an image input layout; its constructor only stores seven
 * already-resolved views, and three abstract setters fill the protected model fields that a
 * concrete subclass reads when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.widget.KeyAwareEditText;

import photo.PhotoStepPresenterContract;
import photo.viewmodel.PhotoStepViewModel;
import photo.viewmodel.PhotoViewModel;

/**
 * Base binding for an image input layout. It exposes its views as final fields and leaves binding
 * of the PhotoViewModel, PhotoStepPresenterContract and PhotoStepViewModel to subclasses.
 */
public abstract class ImageInputBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final CardView cardView;

    public final LinearLayout contentLayout;

    public final KeyAwareEditText inputText;

    public final View separatorTop;

    public final View separatorBottom;

    public final TextView titleText;

    /**
     * These three fields are written only through the subclass's setters; they stay null until
     * those setters are called.
     */
    protected PhotoViewModel detailModel;

    protected PhotoStepPresenterContract itemModel;

    protected PhotoStepViewModel optionModel;

    /**
     * localFieldCount is passed on to ViewDataBinding as the number of observer slots the subclass
     * may register with updateRegistration; the views must already be resolved by the subclass.
     */
    protected ImageInputBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, CardView cardView, LinearLayout contentLayout, KeyAwareEditText inputText, View separatorTop, View separatorBottom, TextView titleText) {

        super(bindingComponent, root, localFieldCount);

        this.backButton = backButton;

        this.cardView = cardView;

        this.contentLayout = contentLayout;

        this.inputText = inputText;

        this.separatorTop = separatorTop;

        this.separatorBottom = separatorBottom;

        this.titleText = titleText;

    }

    public abstract void setDetailModel(PhotoViewModel detailModel);

    public abstract void setItemModel(PhotoStepPresenterContract itemModel);

    public abstract void setOptionModel(PhotoStepViewModel optionModel);

}
