/*
 * Drives the home screen's drawer to the referral screen against a Backend that each test starts
 * and stops. It checks that the code shown matches the server's code for the signed-in email, and
 * that tapping share launches a chooser whose send intent carries that code.
 */
package zaad.brisk.android.ui.referralProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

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

/** J16: the referral screen shows the captain's code and shares it through the system share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ReferYourFriendTest {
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
    public void theReferralScreenShowsTheCaptainsCodeAndSharingSendsIt() {
        // The expected code is read from the server's record before sign-in, so the assertion does
        // not depend on what the app fetched.
        String code = backend.server.captain(backend.email).get("referralCode").getAsString();
        backend.signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_referral_program, 0);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The code is filled in asynchronously, and the lambda returns null until the TextView
        // exists and holds text.
        TextView shown = backend.waitFor(() -> {
            TextView view = host.requireView().findViewById(R.id.tvCode);
            return view != null && view.getText().length() > 0 ? view : null;
        });
        assertEquals(code, shown.getText().toString());

        host.requireView().findViewById(R.id.btnShareReferralLink).performClick();
        Intent chooser;
        // Started intents are taken in order and skipped until the first chooser, so activities
        // launched earlier do not disturb the check.
        do {
            chooser = shadowOf(home).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        // The send intent itself is wrapped inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only containment is checked, so the share text may surround the code with other wording.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }
}
