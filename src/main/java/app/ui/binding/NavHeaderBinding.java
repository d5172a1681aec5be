/*
 * Abstract data-binding base for the navigation header profile layout, holding the avatar image
 * view and the bound user and leaving setUser to a generated subclass. The static bind methods
 * pass a root view to ViewDataBinding.bind with the view_nav_header_profile layout id and cast the
 * result to this type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.synotia.service.data.model.User;
import com.rosenberger.telematics.service.android.R;

@SuppressWarnings("unused")
public abstract class NavHeaderBinding extends ViewDataBinding {
    
    public final ImageView mAvatarView;

    @Nullable
    protected User mUser;


    protected NavHeaderBinding(Object localBinding, View root, int fileId, ImageView avatarView) {
        super(localBinding, root, fileId);
        this.mAvatarView = avatarView;
    }

    public abstract void setUser(@Nullable User user);

    @NonNull
    public static NavHeaderBinding bind(@NonNull View root) {
        // Uses the default binding component set on DataBindingUtil, which is null unless one has
        // been set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NavHeaderBinding bind(@NonNull View root, @Nullable Object localBinding) {
        return (NavHeaderBinding) ViewDataBinding.bind(localBinding, root, R.layout.view_nav_header_profile);
    }
}
