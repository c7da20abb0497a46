/*
 * Covers signing in from the screen the splash opens on a fresh start. open builds the splash,
 * lets it route to sign-in, builds that activity from the splash's intent and fills both fields.
 * signInAndWait clicks the button and polls for the next screen started. Each test varies one
 * input, such as a denied location permission, a malformed address, a wrong password or the app
 * versions the server reports. It then checks the resulting screen, dialog, toast, saved user info
 * or the server's signed-in flag. setUp grants location, so only the permission test takes it
 * away.
 */
package zaad.brisk.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.AppExtensionsKt;
import delivery.brisk.android.R;
import testing.Backend;
import zaad.brisk.android.ui.common.LocationInfoActivity;
import zaad.brisk.android.ui.splash.SplashActivity;

/** J2 / J21: signing in from the screen a fresh install reaches, the e-mail check, the server's errors, the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Granted by default so most tests reach home directly; one test revokes it before opening
        // the screen.
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The sign-in screen as the splash opens it (the device registered), the address and password typed in. */
    private SignInActivity open(String email, String password) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper a second so the splash's timed work runs before its started
        // activity is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = backend.waitFor(shadowOf(splash)::getNextStartedActivity);
        // Built from the splash's intent so any extras it set reach the sign-in screen.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((TextView) signIn.findViewById(R.id.etEmail)).setText(email);
        ((TextView) signIn.findViewById(R.id.etPassword)).setText(password);
        return signIn;
    }

    private Intent signInAndWait(SignInActivity signIn) {
        signIn.findViewById(R.id.btnSignIn).performClick();
        // Returns the first screen sign-in starts, which is home or, without permission, the
        // location explainer.
        return backend.waitFor(shadowOf(signIn)::getNextStartedActivity);
    }

    @Test
    public void signingInStoresTheCaptainAndOpensHome() {
        SignInActivity signIn = open(backend.email, backend.password);

        Intent next = signInAndWait(signIn);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.email, AppExtensionsKt.getSavedUserInfo(backend.app).getCaptain().getUser().getEmail());
        assertTrue(backend.server.captain(backend.email).get("signedIn").getAsBoolean());
    }

    @Test
    public void withoutTheLocationPermissionTheExplainerAsksForItBeforeHome() {
        // Overrides setUp's grant before the screen opens, so sign-in takes the permission route.
        shadowOf(backend.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SignInActivity signIn = open(backend.email, backend.password);

        Intent gate = signInAndWait(signIn);
        assertEquals(LocationInfoActivity.class.getName(), gate.getComponent().getClassName());
        LocationInfoActivity info = Robolectric.buildActivity(LocationInfoActivity.class, gate).setup().get();
        info.findViewById(R.id.btnTurnOnLocation).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(info).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Granting first means a permission check inside the callback agrees with the result
        // passed in.
        shadowOf(backend.app).grantPermissions(request.requestedPermissions);
        // The callback is invoked directly with request code 1001; new int[n] is all zeros, which
        // equals PERMISSION_GRANTED, so one permission gives {0}.
        info.onRequestPermissionsResult(1001, request.requestedPermissions, new int[request.requestedPermissions.length]);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());

        // Hands the explainer's OK back to the sign-in screen as if it had returned, which then
        // continues to home.
        shadowOf(signIn).receiveResult(gate, Activity.RESULT_OK, null);
        assertEquals(HomeActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRejectedEmailSendsNoRequest() {
        // An address with nothing after the at sign, which the app rejects before calling the
        // server.
        SignInActivity signIn = open("captain@", backend.password);

        signIn.findViewById(R.id.btnSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(signIn.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        // No dialog and a signed-in flag still false together show that no request reached the
        // server.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(backend.server.captain(backend.email).get("signedIn").getAsBoolean());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        SignInActivity signIn = open(backend.email, "wrong");

        signIn.findViewById(R.id.btnSignIn).performClick();
        AlertDialog dialog = backend.waitFor(ShadowAlertDialog::getLatestAlertDialog);
        // The message text comes from the server's error reply, not from app resources.
        assertEquals("The e-mail or the password is wrong", shadowOf(dialog).getMessage().toString());
        assertNull(AppExtensionsKt.getSavedUserInfo(backend.app));
    }

    @Test
    public void anOptionalUpdateIsOfferedAndLaterGoesOn() {
        // With these versions the reply leads to an optional update prompt, dismissed below with
        // Later.
        backend.server.setAppVersions(2, 0);
        SignInActivity signIn = open(backend.email, backend.password);

        signIn.findViewById(R.id.btnSignIn).performClick();
        AlertDialog dialog = backend.waitFor(ShadowAlertDialog::getLatestAlertDialog);
        // The dialog cannot be cancelled, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btnLater).performClick();
        Intent next = backend.waitFor(shadowOf(signIn)::getNextStartedActivity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateLetsTheCaptainOnlyUpdateOrLeave() {
        // With these versions Later ends the sign-in screen instead of continuing.
        backend.server.setAppVersions(2, 2);
        SignInActivity signIn = open(backend.email, backend.password);

        signIn.findViewById(R.id.btnSignIn).performClick();
        AlertDialog dialog = backend.waitFor(ShadowAlertDialog::getLatestAlertDialog);
        dialog.findViewById(R.id.btnLater).performClick();
        assertTrue(signIn.isFinishing());
        // Null means nothing else was started, so home was never reached.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }
}
