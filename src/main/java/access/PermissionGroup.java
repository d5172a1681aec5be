package access;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * A set of runtime permissions that a feature needs together.
 */
public abstract class PermissionGroup {
    private final Context context;

    protected PermissionGroup(Context context) {
        this.context = context;
    }

    public abstract String[] getPermissions();

    /**
     * Whether every permission of the group is granted.
     */
    public boolean areGranted() {
        for (String permission : getPermissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
