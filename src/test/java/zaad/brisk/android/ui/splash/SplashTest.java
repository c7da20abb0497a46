/*
 * Launches SplashActivity under Robolectric against a Backend that each test starts and stops, and
 * checks where start-up leads. A fresh install registers one device, whose installation id and
 * push token match the app's stored values, and then opens sign-in. A stored captain goes home, is
 * asked for fine location, is signed out once deleted on the server, or is held at the update
 * dialog. The launch helper advances the main looper one second so the logo animation ends and the
 * start-up steps run. One test instead removes the TLS providers while the lifecycle runs to check
 * that start-up still moves on.
 */
package zaad.brisk.android.ui.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.security.Provider;
import java.security.Security;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.di.AppModule;
import app.dialogs.AppExtensionsKt;
import app.network.ServiceProvider;
import delivery.brisk.android.R;
import retrofit2.Retrofit;
import services.AuthRepository;
import testing.Backend;
import zaad.brisk.android.ui.HomeActivity;
import zaad.brisk.android.ui.SignInActivity;

/** J1: the launcher splash registers the device, then opens sign-in, home or the location permission. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Launches the splash and lets its logo animation end, which starts the start-up steps. */
    private SplashActivity launch() {
        // setup() runs create, start and resume and makes the activity visible, but nothing that
        // waits on the animation has run yet.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric's paused main looper does not advance time by itself, so idling it for one
        // second lets the animation end and the start-up work begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    @Test
    public void aFreshInstallRegistersTheDeviceAndOpensSignIn() {
        ShadowActivity splash = shadowOf(launch());

        // The next screen is only started after network work, so the test waits for a started
        // intent rather than reading it at once.
        Intent next = backend.waitFor(splash::getNextStartedActivity);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, backend.server.devices().size());
        // The server's single device must carry the installation id and the push token the app
        // stored locally.
        assertEquals(backend.server.devices().get(0).get("installationUid").getAsString(), AppExtensionsKt.getUuid(backend.app));
        assertEquals(AppExtensionsKt.getFirebaseToken(backend.app), backend.server.devices().get(0).get("firebaseToken").getAsString());
    }

    @Test
    public void aCaptainTheServerNoLongerKnowsIsSignedOutAndSentToSignIn() {
        backend.signIn(false);
        // Granting fine location removes the permission request as a branch, so only the server's
        // answer decides the next screen.
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((Retrofit) new ServiceProvider(2, new AppModule(backend.app)).get()).create(AuthRepository.class).deleteCaptain().blockingGet();
        ShadowActivity splash = shadowOf(launch());

        Intent next = backend.waitFor(splash::getNextStartedActivity);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // Sending the captain to sign-in also clears the stored user info.
        assertNull(AppExtensionsKt.getSavedUserInfo(backend.app));
    }

    @Test
    public void aStoredCaptainWithAForcedUpdateIsHeldAtTheUpdateDialog() {
        // The server's app versions are set before launch so that the splash shows the
        // forced-update dialog.
        backend.server.setAppVersions(2, 2);
        backend.signIn(false);
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = launch();

        AlertDialog dialog = backend.waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertTrue(dialog.isShowing());
        // Two more seconds pass with the dialog open, and still no activity is started, so the
        // splash does not move on behind it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Tapping the later button on a forced update closes the splash instead of continuing.
        dialog.findViewById(R.id.btnLater).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutASecurityProviderToInstallTheSplashStillMovesOn() {
        // The app's HTTP client is made on create; the provider check follows the logo's animation.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        // The full provider list is saved in order before any are removed, so the finally block
        // can restore it.
        Provider[] all = Security.getProviders();
        // Removes every provider offering SSLContext.TLS, after create has already built the HTTP
        // client.
        for (Provider tls : Security.getProviders("SSLContext.TLS")) {
            Security.removeProvider(tls.getName());
        }
        try {
            // Runs the rest of the lifecycle and the one-second animation while no TLS provider is
            // installed.
            controller.start().postCreate(null).resume().visible();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            // Each saved provider is removed, which does nothing if it is absent, and re-added at
            // the end, so the list ends in its original order.
            for (Provider provider : all) {
                Security.removeProvider(provider.getName());
                Security.addProvider(provider);
            }
        }

        Intent next = backend.waitFor(shadowOf(controller.get())::getNextStartedActivity);
        // With no captain stored, the splash still ends at sign-in even though there was no
        // provider to install.
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredCaptainGoesHome() {
        backend.signIn(false);
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowActivity splash = shadowOf(launch());

        Intent next = backend.waitFor(splash::getNextStartedActivity);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredCaptainWithoutTheLocationPermissionIsAskedForIt() {
        backend.signIn(false);
        ShadowActivity splash = shadowOf(launch());

        // Without the location grant, the test waits for a permission request instead of a started
        // activity.
        ShadowActivity.PermissionsRequest request = backend.waitFor(splash::getLastRequestedPermission);
        // 1001 is the request code the splash uses for this request.
        assertEquals(1001, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
    }
}
