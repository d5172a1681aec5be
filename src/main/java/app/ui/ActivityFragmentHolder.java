/*
 * Swaps fragments in the activity's fragment_container and adds each replacement to the back
 * stack, so pop or the back key brings back the previous fragment.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import com.rosenberger.telematics.service.android.R;

import base.BaseActivity;

/**
 * Shows fragments in the activity's fragment_container; a replaced fragment comes back on back.
 */
public class ActivityFragmentHolder implements FragmentHolder<Fragment> {
    private final BaseActivity activity;

    public ActivityFragmentHolder(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void replace(Fragment fragment) {
        // The commit is asynchronous, so the new fragment is not yet attached when replace
        // returns.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void pop() {
        activity.getSupportFragmentManager().popBackStack();
    }
}
