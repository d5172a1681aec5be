/*
 * A permission group that holds only the fine-location permission. Its constructor is
 * package-private, so it is built by the factory in this package.
 */
package app.permission;

import android.Manifest;
import android.content.Context;

import access.PermissionGroup;

public class LocationPermissions extends PermissionGroup {
    LocationPermissions(Context context) {
        super(context);
    }

    @Override
    public String[] getPermissions() {
        return new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }
}
