/*
 * Drives the delete-account flow from the home screen's navigation drawer. The test opens More,
 * then My account, then presses delete, accepts the two-step DeleteAccountDialog and expects the
 * sign-in screen. The server must no longer know the captain. Each test gets its own backend,
 * stopped afterwards.
 */
package app.orders.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import delivery.brisk.android.R;
import testing.Backend;
import zaad.brisk.android.ui.HomeActivity;
import zaad.brisk.android.ui.SignInActivity;
import zaad.brisk.android.ui.about.MyAccountFragment;

/** J6: My account's delete button, confirmed twice, deletes the captain on the server and opens sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Marking battery optimisation as ignored keeps the home screen from starting the
        // battery-optimisation settings first, so the next started activity can be sign-in.
        shadowOf(backend.app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(backend.app.getPackageName(), true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void deleteTheAccountFromMyAccount() {
        // False: the captain stays offline, so no ready-to-work step runs first.
        backend.signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_more, 0);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Waits until the current destination has a view, then clicks its My account button.
        backend.waitFor(() -> current(host).getView() != null ? current(host).getView() : null).findViewById(R.id.btnMyAccount).performClick();
        MyAccountFragment account = backend.waitFor(() -> current(host) instanceof MyAccountFragment ? (MyAccountFragment) current(host) : null);
        account.binding.deleteButton.performClick();

        // The dialog is looked up by tag in the current destination's parent fragment manager.
        DeleteAccountDialog dialog = backend.waitFor(() -> (DeleteAccountDialog) current(host).getParentFragmentManager().findFragmentByTag("DeleteAccountDialog"));
        // First confirmation; the second one, the delete button, is in the same dialog view.
        backend.waitFor(() -> dialog.getView()).findViewById(R.id.btnYes).performClick();
        dialog.requireView().findViewById(R.id.btnDelete).performClick();

        Intent next = backend.waitFor(shadowOf(home)::getNextStartedActivity);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // A deleted captain is no longer found by e-mail on the server.
        assertNull(backend.server.captain(backend.email));
    }

    private static Fragment current(NavHostFragment host) {
        // The primary navigation fragment is the destination currently on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
