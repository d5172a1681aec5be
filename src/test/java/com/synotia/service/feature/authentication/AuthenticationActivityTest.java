/*
 * Checks that the manifest's launcher intent resolves to AuthenticationActivity and that starting
 * it shows the login screen. On that screen a delegate is set and a LoginFragment fills the
 * fragment container. The footer must show exactly three buttons, in the order log in, register,
 * password reminder. SignInTest presses these buttons by index, so it relies on that order.
 */
package com.synotia.service.feature.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rosenberger.telematics.service.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import login.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    @Test
    public void launcherShowsTheLoginScreenWithItsPresenter() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AuthenticationActivity.class.getName(), launch.getComponent().getClassName());

        // The activity is built from the launcher intent itself, so it receives the same intent a
        // real launch would deliver.
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, launch).setup().get();
        // Idling runs the work posted during setup before the footer is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.delegate);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginFragment);
        // The footer shows once the presenter, resumed with the fragment, found no session.
        ViewGroup footer = activity.findViewById(R.id.layout_footer);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The buttons are checked by position and compared with the string resources, so
        // reordering the footer fails this test.
        assertEquals(3, footer.getChildCount());
        assertEquals(context.getString(R.string.action_login), ((Button) footer.getChildAt(0)).getText().toString());
        assertEquals(context.getString(R.string.action_register), ((Button) footer.getChildAt(1)).getText().toString());
        assertEquals(context.getString(R.string.action_password_reminder), ((Button) footer.getChildAt(2)).getText().toString());
    }
}
