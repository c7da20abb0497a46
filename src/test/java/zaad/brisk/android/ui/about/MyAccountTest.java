/*
 * Checks the account screen reached from the More screen. With the captain signed in, the test
 * selects the More item and waits for the nav host's current fragment to be MoreFragment with a
 * view. It clicks My account, waits for MyAccountFragment and its filled name field, then compares
 * name and e-mail with the signed-in captain.
 */
package zaad.brisk.android.ui.about;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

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

/** J18: the More screen's My account button shows the signed-in captain. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void myAccountShowsTheSignedInCaptain() {
        backend.signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_more, 0);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Yields null until the More fragment has a view, so findViewById is never called on null.
        backend.waitFor(() -> current(host) instanceof MoreFragment ? current(host).getView() : null)
                .findViewById(R.id.btnMyAccount).performClick();

        MyAccountFragment account = backend.waitFor(() -> current(host) instanceof MyAccountFragment
                ? (MyAccountFragment) current(host) : null);
        // The binding is filled after the captain's data loads; waiting for non-empty text avoids
        // reading a blank field.
        TextView name = backend.waitFor(() -> account.binding != null && account.binding.nameText.getText().length() > 0
                ? account.binding.nameText : null);
        assertEquals("Sami Haddad", name.getText().toString());
        assertEquals(backend.email, account.binding.emailText.getText().toString());
    }

    /**
     * The host's primary navigation fragment is the destination currently shown.
     */
    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
