/*
 * Fills the navigation header's name, username and company text views from a User. setUser stores
 * the user, sets dirty bit 1 and requests a rebind. Later, executeBindings takes and clears the
 * dirty bits under the instance lock. If bit 1 or the invalidate bit 2 is set, it rewrites all
 * three texts. The company line is wrapped with a bracket format string and hidden when the
 * company is null or empty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.StringUtils;
import com.synotia.service.data.model.User;
import com.rosenberger.telematics.service.android.R;

public class NavHeaderBindingImpl extends NavHeaderBinding {

    // region Fields

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final TextView mNameText;
    @NonNull
    private final TextView mUsernameText;
    @NonNull
    private final TextView mCompanyText;
    /**
     * Bit 1 marks a new user and bit 2 a full invalidate. executeBindings tests the mask 3, so
     * either bit rewrites every view.
     */
    private long mDirtyFlags;

    // endregion


    // region Constructor

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the avatar is looked up by id. It lands in slot 4 of the array from mapBindings,
        // and the constructor passes that slot to the base class.
        sViewsWithIds.put(R.id.image_avatar, 4);
    }

    public NavHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 to 3 hold the root and the three text views, and 4 holds
        // the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NavHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 0 is ViewDataBinding's count of observed local fields; the user object is stored but
        // not observed.
        super(bindingComponent, root, 0, (ImageView) objects[4]);
        // All bits start set, until invalidateAll at the end of the constructor replaces them with
        // 2.
        this.mDirtyFlags = -1L;
        this.mRoot = (LinearLayout) objects[0];
        // Clears the binding tag on each view once the view is held in a field.
        this.mRoot.setTag(null);
        this.mNameText = (TextView) objects[1];
        this.mNameText.setTag(null);
        this.mUsernameText = (TextView) objects[2];
        this.mUsernameText.setTag(null);
        this.mCompanyText = (TextView) objects[3];
        this.mCompanyText.setTag(null);
        this.setRootTag(root);
        // Requests the first bind, so the texts are set even if setUser is never called. With a
        // null user the name and username are null and the company line is hidden.
        this.invalidateAll();
    }

    // endregion


    // region Accessors

    @Override
    public void setUser(@Nullable User user) {
        this.mUser = user;
        // Dirty bits change under the same lock that executeBindings uses to read and clear them.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // 79 is the variable id for the user, the same id that setVariable routes to this method.
        this.notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 79 is accepted, and a value that is not a User throws ClassCastException. Any
        // other id returns false, which tells the caller this layout has no such variable.
        if (79 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // endregion


    // region ViewDataBinding

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // A setUser call that arrives after this snapshot sets bit 1 again and schedules
            // another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        User user = this.mUser;

        int companyTextVisibility = 0;
        String name = null;
        String profile = null;
        String company = null;

        if ((dirtyFlags & 3L) != 0L) {
            if (user != null) {
                company = user.getCompanyName();
                profile = user.getUsername();
                name = user.getFullName();
            }

            // The format is applied even when the company is null. The resulting text is still set
            // on the view below, but the line is hidden.
            String companyWithBrackets = this.mCompanyText.getResources().getString(R.string.format_in_brackets, company);
            boolean isEmptyCompany = StringUtils.isNullOrEmpty(company);
            if ((dirtyFlags & 3L) != 0) {
                // These extra bits go only into the local copy and are not read again in this
                // method.
                dirtyFlags |= isEmptyCompany ? 8L : 4L;
            }

            company = companyWithBrackets;
            // A null or empty company hides the line, so a user without a company shows only name
            // and username.
            companyTextVisibility = isEmptyCompany ? View.GONE : View.VISIBLE;
        }

        // Each pass with bit 1 or 2 set writes all three texts and the company visibility
        // together, so they always reflect the same user.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.mNameText, name);
            TextViewBindingAdapter.setText(this.mUsernameText, profile);
            TextViewBindingAdapter.setText(this.mCompanyText, company);
            this.mCompanyText.setVisibility(companyTextVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field notifications never cause a rebind.
        return false;
    }

    // endregion
}
