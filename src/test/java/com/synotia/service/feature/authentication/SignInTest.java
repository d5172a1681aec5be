/*
 * Tests sign-in, registration, password reminder and session restore against a fresh SsoStub for
 * each test. Before each test, the app is pointed at the stub's authorize and token addresses
 * through system properties and FakeBrowser is installed; after each test, both properties are
 * cleared and the stub is stopped. signInWith launches the login screen, presses a footer button
 * by index (0 log in, 1 register, 2 password reminder), does the browser's part and waits for the
 * token answer. Assertions compare what the stub recorded with what the app did: authorize
 * parameters, issued access tokens, the stored session and the header sent to the backend.
 */
package com.synotia.service.feature.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.rosenberger.telematics.service.android.R;
import com.synotia.service.ServiceApplication;

import net.openid.appauth.AuthState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionStore;
import stubs.backend.BackendStub;
import stubs.sso.SsoStub;

/** Sign-in, registration, password reminder and session restore against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The toast must equal this text exactly, both when the first sign-in is refused and when a
     * refresh is refused.
     */
    private static final String REFUSED = "The sign-in server refused the token request";

    private SsoStub sso;

    @Before
    public void startSignInServer() throws Exception {
        sso = SsoStub.start(0);
        System.setProperty("sso.authorizeUri", sso.authorizeUri());
        System.setProperty("sso.tokenUri", sso.tokenUri());
        FakeBrowser.install();
    }

    @After
    public void stopSignInServer() {
        System.clearProperty("sso.authorizeUri");
        System.clearProperty("sso.tokenUri");
        sso.stop();
    }

    @Test
    public void logInOpensTheDashboardAndBackendCallsCarryTheToken() throws Exception {
        assertDashboardOpened(signInWith(0));
        // A plain log in sends no entrypoint parameter in the authorize request. The register and
        // password reminder buttons send one.
        assertNull(sso.authorizeRequests().get(0).get("entrypoint"));

        // The backend is started only for this check. The repository call made afterwards must
        // carry the first issued access token as a Bearer Authorization header. lastAuthorization
        // is read after stop, which only works because the stub kept the recorded header.
        BackendStub backend = BackendStub.start(0);
        System.setProperty("service.api.baseUrl", backend.baseUrl());
        application().getComponent().getNotificationRepository().getUnits().blockingFirst();
        System.clearProperty("service.api.baseUrl");
        backend.stop();
        assertEquals("Bearer " + sso.accessTokens().get(0), backend.lastAuthorization());
    }

    @Test
    public void registerSignsInThroughTheRegistrationEntrypoint() throws Exception {
        assertDashboardOpened(signInWith(1));
        assertEquals("REGISTRATION", sso.authorizeRequests().get(0).get("entrypoint"));
    }

    @Test
    public void passwordReminderSignsInThroughItsEntrypoint() throws Exception {
        assertDashboardOpened(signInWith(2));
        assertEquals("PASSWORD_REMINDER", sso.authorizeRequests().get(0).get("entrypoint"));
    }

    @Test
    public void refusedTokenRequestShowsTheErrorOnTheLoginScreen() throws Exception {
        // Refusal is switched on before signing in, so the token exchange fails after the browser
        // step. The error toast appears and the login screen stays open.
        sso.refuseTokens(true);
        ActivityController<AuthenticationActivity> login = signInWith(0);
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        assertFalse(login.get().isFinishing());
    }

    /**
     * A second launch with a valid stored session goes straight to the dashboard without asking
     * for a new token, so the token count stays at 1. After the stored expiry is moved into the
     * past, a launch refreshes the token. That makes the count 2 and stores the second token. A
     * refresh that the stub refuses shows the error toast and leaves the login screen open.
     */
    @Test
    public void storedSessionOpensTheDashboardAndIsRefreshedWhenDue() throws Exception {
        assertDashboardOpened(signInWith(0));
        assertDashboardOpened(launch());
        assertEquals(1, sso.accessTokens().size());

        SessionStore store = new SessionStore(application().getComponent().getCacheManager());
        dueForRefresh(store);
        ActivityController<AuthenticationActivity> login = launch();
        // The refresh runs in the background, so the test waits for the activity to finish before
        // asserting.
        FakeBrowser.await(() -> login.get().isFinishing());
        assertDashboardOpened(login);
        assertEquals(2, sso.accessTokens().size());
        assertEquals(sso.accessTokens().get(1), store.read().getAccessToken());

        dueForRefresh(store);
        sso.refuseTokens(true);
        ActivityController<AuthenticationActivity> refused = launch();
        FakeBrowser.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        assertFalse(refused.get().isFinishing());
    }

    private static ServiceApplication application() {
        return (ServiceApplication) RuntimeEnvironment.getApplication();
    }

    /** Lets the stored access token expire (AppAuth keeps no refresh flag in its JSON). */
    private static void dueForRefresh(SessionStore store) throws Exception {
        // Sets expires_at to 0 in the serialized AuthState's last token response, then writes the
        // state back. AppAuth then sees the stored access token as expired, so the next launch has
        // to refresh it.
        JSONObject state = new JSONObject(store.read().jsonSerializeString());
        state.getJSONObject("mLastTokenResponse").put("expires_at", 0);
        store.write(AuthState.jsonDeserialize(state));
    }

    private static ActivityController<AuthenticationActivity> launch() {
        ActivityController<AuthenticationActivity> login = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        // Idling runs the work posted during setup before the caller checks for a started activity
        // or a toast.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Presses a button of the login screen, does the browser's part and waits for the token answer. */
    private static ActivityController<AuthenticationActivity> signInWith(int button) throws Exception {
        ActivityController<AuthenticationActivity> login = launch();
        ((ViewGroup) login.get().findViewById(R.id.layout_footer)).getChildAt(button).performClick();
        FakeBrowser.signIn(login);
        // Both outcomes end the wait: finishing on success, or a toast on refusal.
        // FakeBrowser.await stops silently after 500 polls, about five seconds, so a sign-in that
        // hangs shows up in the caller's later assertions.
        FakeBrowser.await(() -> login.get().isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    private static void assertDashboardOpened(ActivityController<AuthenticationActivity> login) {
        // The next started activity must be the dashboard and the login screen must be finishing.
        // Because that intent is taken off the queue, calling this twice on one controller checks
        // two separate starts.
        assertEquals("com.synotia.service.feature.dashboard.DashboardActivity",
                shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.get().isFinishing());
    }
}
