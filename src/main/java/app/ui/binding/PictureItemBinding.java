/*
 * Binds a single picture entry to two observable view models and a presenter. A PhotoStepViewModel
 * drives the separator colours, the photo count and whether the comment controls are usable. A
 * PhotoViewModel drives the title, image, comment text and the visibility of the add-comment
 * button and actions row. Each observed property maps to its own bit in mDirtyFlags, so
 * executeBindings recomputes and writes only the affected views, with bit 0x2000 marking a full
 * pass. Comment edits flow back to the PhotoViewModel through an inverse-binding watcher, and an
 * add-comment tap asks the presenter to retry the entry.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickHandler;
import com.synotia.service.widget.KeyAwareEditText;
import com.rosenberger.telematics.service.android.R;
import app.view.ImageViews;
import photo.viewmodel.PhotoStepViewModel;
import photo.viewmodel.PhotoViewModel;
import photo.PhotoStepPresenterContract;

public class PictureItemBinding extends ImageInputBinding implements ClickHandler.ClickListener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private InverseBindingListener pictureTextWatcher;
    private long mDirtyFlags;
    private final TextView countText;
    private final RelativeLayout rootLayout;
    private final TextView titleText2;
    private final Button addCommentButton;
    private final ImageView pictureView;
    private final LinearLayout actionsLayout;
    private final android.view.View.OnClickListener commentClickListener;

    static {
        // Card and content views are located by id and stored in slots 11 and 12 of the 13-slot
        // array.
        viewIdMap.put(R.id.card_view, 11);
        viewIdMap.put(R.id.content, 12);
    }

    public PictureItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private PictureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two tracked slots: 0 for the PhotoStepViewModel and 1 for the PhotoViewModel, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
              , (ImageButton) bindings[5]
              , (CardView) bindings[11]
              , (LinearLayout) bindings[12]
              , (KeyAwareEditText) bindings[9]
              , (View) bindings[1]
              , (View) bindings[10]
              , (TextView) bindings[8]
            );
        // Copies the edited comment into the current detail model, or drops it when none is set.
        this.pictureTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String inputTextGet = TextViewBindingAdapter.getTextString(inputText);
                PhotoViewModel detailModelhasComment = detailModel;
                boolean detailModelhasCommentJavaLangObjectNull = (detailModelhasComment) != (null);
                if (detailModelhasCommentJavaLangObjectNull) {
                    detailModelhasComment.setComment(inputTextGet);
                }
            }
        };
        // Bit layout: 0x1 and 0x2 mean the step and picture models were replaced, 0x4 the
        // presenter was set, 0x8 to 0x40 are step properties, 0x80 to 0x1000 picture properties,
        // and 0x2000 a full pass.
        this.mDirtyFlags = -1L;
        this.backButton.setTag(null);
        this.inputText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (TextView) bindings[2];
        this.titleText2.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.addCommentButton = (Button) bindings[4];
        this.addCommentButton.setTag(null);
        this.pictureView = (ImageView) bindings[6];
        this.pictureView.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[7];
        this.actionsLayout.setTag(null);
        this.separatorTop.setTag(null);
        this.separatorBottom.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.commentClickListener = new ClickHandler(this, 1);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaced with the single full-pass bit. Every write mask in executeBindings includes
            // 0x2000, so all views are refreshed.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot; unknown slots return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onStatusChanged((PhotoStepViewModel) object, fieldId);
            case 1:
                return onPictureChanged((PhotoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onPictureChanged(PhotoViewModel Picture, int fieldId) {
        // Field id 0 means all properties changed and reuses the 0x2 bit that setDetailModel sets;
        // every picture write mask contains 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Each other picture property id gets its own bit. For example, id 53 sets 0x80, which
        // only the title mask 0x2082 contains, so only the title is reformatted.
        if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Ids 25 and 26 both feed the image load, whose mask 0x2602 covers 0x200 and 0x400, so
        // either one triggers a reload with both id and path.
        if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusChanged(PhotoStepViewModel Status, int fieldId) {
        // Field id 0 reuses the 0x1 bit set by setOptionModel; every step write mask (0x2009,
        // 0x2011, 0x2021, 0x2041) contains it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Step ids 76, 50, 42 and 19 map to the top colour, count, completion and bottom colour
        // bits respectively.
        if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDetailModel(PhotoViewModel DetailModel) {
        // Registering slot 1 routes this model's property changes to onPictureChanged.
        updateRegistration(1, DetailModel);
        this.detailModel = DetailModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setItemModel(PhotoStepPresenterContract ItemModel) {
        // The presenter is only read in onClick, so its 0x4 bit matches no mask in
        // executeBindings.
        this.itemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setOptionModel(PhotoStepViewModel OptionModel) {
        updateRegistration(0, OptionModel);
        this.optionModel = OptionModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 18, 47 and 75 match the notifyPropertyChanged ids of the three setters; other ids
        // return false.
        if (18 == variableId) {
            setDetailModel((PhotoViewModel) variable);
        } else if (47 == variableId) {
            setItemModel((PhotoStepPresenterContract) variable);
        } else if (75 == variableId) {
            setOptionModel((PhotoStepViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock, so changes arriving during the pass set
        // fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on one snapshot of the model
        // references.
        PhotoStepViewModel Status = this.optionModel;
        PhotoViewModel Picture = this.detailModel;
        int bottomSeparatorColor;
        boolean isComplete;
        String StringFormatPictureCountPhotoCount;
        int topSeparatorColor;
        // 0x2079 combines every step-related bit with the full-pass bit, so the step values are
        // read only when one of them is dirty.
        if ((dirtyFlags & 0x2079L) != 0) {
            if ((dirtyFlags & 0x2041L) != 0) {
                int bottomSeparatorColorRes = (Status) != (null) ? Status.getBottomColor() : 0;
                bottomSeparatorColor = ContextCompat.getColor(getRoot().getContext(), bottomSeparatorColorRes);
            } else {
                bottomSeparatorColor = 0;
            }
            // The comment controls stay disabled when the step model is null, since isComplete
            // then defaults to false.
            if ((dirtyFlags & 0x2021L) != 0 && (Status) != (null)) {
                isComplete = Status.isComplete();
            } else {
                isComplete = false;
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                // A null step model shows a count of 0 through the format_picture_count string.
                int photoCount = (Status) != (null) ? Status.getPhotoCount() : 0;
                StringFormatPictureCountPhotoCount = countText.getResources()
                        .getString(R.string.format_picture_count, Integer.valueOf(photoCount));
            } else {
                StringFormatPictureCountPhotoCount = null;
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                int topSeparatorColorRes = (Status) != (null) ? Status.getColor() : 0;
                topSeparatorColor = ContextCompat.getColor(getRoot().getContext(), topSeparatorColorRes);
            } else {
                topSeparatorColor = 0;
            }
        } else {
            // These defaults are never written when no step bit is dirty, because each view write
            // below uses the same mask as its computation.
            topSeparatorColor = 0;
            bottomSeparatorColor = 0;
            isComplete = false;
            StringFormatPictureCountPhotoCount = null;
        }
        int actionsVisibility;
        String StringFormatPictureTitleIntegerValueOf2;
        String imageId;
        String imageFilePath;
        String comment;
        int addCommentVisibility;
        // 0x3F82 combines every picture-related bit with the full-pass bit; each value below is
        // recomputed only under its own narrower mask.
        if ((dirtyFlags & 0x3F82L) != 0) {
            long hasCommentFlags = dirtyFlags & 0x2802L;
            if (hasCommentFlags != 0) {
                boolean detailModelhasComment1;
                if ((Picture) != (null)) {
                    detailModelhasComment1 = Picture.hasComment();
                } else {
                    detailModelhasComment1 = false;
                }
                if (hasCommentFlags != 0) {
                    dirtyFlags |= (detailModelhasComment1) ? (0x20000L) : (0x10000L);
                }
                // The actions row is shown only when the picture has a comment; a null picture
                // counts as having none and hides it.
                if (!detailModelhasComment1) {
                    actionsVisibility = View.GONE;
                } else {
                    actionsVisibility = View.VISIBLE;
                }
            } else {
                actionsVisibility = 0;
            }
            if ((dirtyFlags & 0x2082L) != 0) {
                // Example: position 2 is formatted into format_picture_title as 2; a null picture
                // falls back to 0.
                int getPosition = (Picture) != (null) ? Picture.getPosition() : 0;
                StringFormatPictureTitleIntegerValueOf2 = titleText2.getResources()
                        .getString(R.string.format_picture_title, Integer.valueOf(getPosition));
            } else {
                StringFormatPictureTitleIntegerValueOf2 = null;
            }
            if ((dirtyFlags & 0x2602L) != 0 && (Picture) != (null)) {
                imageId = Picture.getImageId();
                imageFilePath = Picture.getImageFilePath();
            } else {
                imageId = null;
                imageFilePath = null;
            }
            comment = (dirtyFlags & 0x3002L) != 0 && (Picture) != (null) ? Picture.getComment() : null;
            long rejectedFlags = dirtyFlags & 0x2102L;
            if (rejectedFlags != 0) {
                boolean detailModelisRejected;
                if ((Picture) != (null)) {
                    detailModelisRejected = Picture.isRejected();
                } else {
                    detailModelisRejected = false;
                }
                if (rejectedFlags != 0) {
                    dirtyFlags |= (detailModelisRejected) ? (0x8000L) : (0x4000L);
                }
                // The add-comment button is shown only for a rejected picture and hidden
                // otherwise, including when the picture is null.
                addCommentVisibility = (detailModelisRejected) ? View.VISIBLE : View.GONE;
            } else {
                addCommentVisibility = 0;
            }
        } else {
            addCommentVisibility = 0;
            StringFormatPictureTitleIntegerValueOf2 = null;
            imageId = null;
            imageFilePath = null;
            comment = null;
            actionsVisibility = 0;
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            // Both the back button's clickability and the comment field's enabled state follow the
            // step's completion flag.
            backButton.setClickable(isComplete);
            inputText.setEnabled(isComplete);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // TextViewBindingAdapter.setText skips unchanged text, so the watcher's write-back
            // into the model does not loop.
            TextViewBindingAdapter.setText(inputText, comment);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // The watcher and click listener are attached, and the static comment label is
            // formatted, only on a full pass such as the one the constructor requests.
            TextViewBindingAdapter.setTextWatcher(inputText, null, null, null, pictureTextWatcher);
            addCommentButton.setOnClickListener(commentClickListener);
            TextView label = titleText;
            TextViewBindingAdapter.setText(label, label.getResources().getString(R.string.format_label,
                    titleText.getResources().getString(R.string.label_comment)));
        }
        if ((dirtyFlags & 0x2082L) != 0) {
            TextViewBindingAdapter.setText(titleText2, StringFormatPictureTitleIntegerValueOf2);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(countText, StringFormatPictureCountPhotoCount);
        }
        if ((dirtyFlags & 0x2102L) != 0) {
            addCommentButton.setVisibility(addCommentVisibility);
        }
        if ((dirtyFlags & 0x2602L) != 0) {
            // Image id and file path are passed together whenever either image property or the
            // picture model changes.
            ImageViews.loadImageOrUri(pictureView, imageId, imageFilePath);
        }
        if ((dirtyFlags & 0x2802L) != 0) {
            actionsLayout.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            // Colours are wrapped as drawables and set as the backgrounds of the top and bottom
            // separators.
            ViewBindingAdapter.setBackground(separatorTop, Converters.convertColorToDrawable(topSeparatorColor));
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            ViewBindingAdapter.setBackground(separatorBottom, Converters.convertColorToDrawable(bottomSeparatorColor));
        }
    }

    // callbacks

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg0) {
        // detailModel != null
        boolean detailModelhasCommentJavaLangObjectNull = (detailModel) != (null);

        // Retry runs only when both the presenter and the detail model are present; otherwise the
        // tap is ignored.
        PhotoViewModel detailModel = this.detailModel;
        PhotoStepPresenterContract itemModel = this.itemModel;
        // itemModel != null
        boolean detailModelhasCommentJavaLangObjectNull1 = (itemModel) != (null);
        if (detailModelhasCommentJavaLangObjectNull1) {
            if (detailModelhasCommentJavaLangObjectNull) {
                // Passes the picture's entry, not the view model itself, to the presenter.
                itemModel.retryEntry(detailModel.getEntry());
            }
        }
    }
}
