/*
 * Checks that the Robolectric-created application exposes a component with a sync repository and
 * an ad manager, where the ad manager is the same object as the application's delegate. It then
 * checks that a language stored through that delegate becomes the first locale of the
 * application's resources once onConfigurationChanged runs.
 */
package com.synotia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceApplicationTest {

    @Test
    public void startBuildsTheComponentAndAppliesTheStoredLanguage() {
        ServiceApplication application = (ServiceApplication) RuntimeEnvironment.getApplication();

        assertNotNull(application.getComponent());
        assertNotNull(application.getComponent().getSyncRepository());
        // assertSame requires the very same instance, not an equal one.
        assertSame(application.getComponent().getAdManager(), application.getDelegate());

        application.getDelegate().setLanguage("de");
        // The check below reads the configuration again after this call, so it passes only if
        // handling the change applied the stored "de" to the resources.
        application.onConfigurationChanged(application.getResources().getConfiguration());
        Configuration configuration = application.getResources().getConfiguration();
        assertEquals("de", configuration.getLocales().get(0).getLanguage());
    }
}
