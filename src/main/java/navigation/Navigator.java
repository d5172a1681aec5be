package navigation;

import android.content.Intent;

/**
 * Starts screens for a result and asks for permissions on behalf of a step, so that the answers
 * come back to the step's fragments.
 */
public interface Navigator {

    void startActivityForResult(Intent intent, int requestCode);

    void requestPermissions(String[] permissions, int requestCode);
}
