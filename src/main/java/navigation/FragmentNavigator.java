package navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Navigator on a fragment: results and permission answers arrive in that fragment's callbacks.
 */
public class FragmentNavigator implements Navigator {

    private final Fragment fragment;

    public FragmentNavigator(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }
}
