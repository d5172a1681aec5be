/*
 * Opens HotlineActivity from its own createIntent. It checks that the first hotline button starts
 * a dial intent and the second a send-to intent, each with the number or address read from string
 * resources.
 */
package com.synotia.service.feature.hotline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.rosenberger.telematics.service.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotlineActivityTest {

    @Test
    public void callAndEmailButtonsDialAndWriteToTheHotline() {
        HotlineActivity activity = Robolectric.buildActivity(HotlineActivity.class, HotlineActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Runs the posted main-thread work so the buttons are laid out before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup buttons = activity.findViewById(R.id.layout_hotline_buttons);

        buttons.getChildAt(0).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The data URI is the tel: scheme plus the raw resource string, so the resource must hold
        // a dialable number.
        assertEquals("tel:" + activity.getString(R.string.hotline_phone_number), call.getDataString());

        buttons.getChildAt(1).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + activity.getString(R.string.hotline_email_address), email.getDataString());
    }
}
