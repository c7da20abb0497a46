/*
 * Tests the home drawer's log-out button end to end. With the captain signed in, the test opens
 * the drawer and waits for the button's click listener. It then clicks and checks three outcomes:
 * the next screen started is the splash, the server reports the captain signed out, and no user
 * info is left saved on the device.
 */
package zaad.brisk.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.AppExtensionsKt;
import delivery.brisk.android.R;
import testing.Backend;
import zaad.brisk.android.ui.splash.SplashActivity;

/** J5: the home drawer's log-out button ends the session on the server, forgets the captain and restarts at the splash. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        shadowOf(backend.app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(backend.app.getPackageName(), true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void logOutFromTheDrawer() {
        backend.signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // The listener is attached later than setup; performClick on a view with no listener does
        // nothing, so the click waits for it.
        backend.waitFor(() -> home.findViewById(R.id.btnLogout).hasOnClickListeners());

        home.findViewById(R.id.btnLogout).performClick();

        // The restart follows the server call, so the started activity is polled rather than read
        // once.
        Intent next = backend.waitFor(shadowOf(home)::getNextStartedActivity);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(backend.server.captain(backend.email).get("signedIn").getAsBoolean());
        assertNull(AppExtensionsKt.getSavedUserInfo(backend.app));
    }
}
