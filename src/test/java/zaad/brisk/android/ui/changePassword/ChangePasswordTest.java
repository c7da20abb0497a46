/*
 * Follows a password reset from link to sign-in. The server's reset link is delivered to the
 * splash as a VIEW intent, and the splash routes to the new-password screen. The test types
 * matching passwords, submits, and expects a restart at the splash with the password-updated
 * toast. Last it signs in straight through the app's Retrofit setup with the new password, so the
 * change is confirmed by the server rather than the UI.
 */
package zaad.brisk.android.ui.changePassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.di.AppModule;
import app.network.ServiceProvider;
import delivery.brisk.android.R;
import retrofit2.Retrofit;
import services.AuthRepository;
import testing.Backend;
import zaad.brisk.android.models.SignInRequestModel;
import zaad.brisk.android.ui.splash.SplashActivity;

/** J4: the e-mailed reset link opens the new-password screen through the splash; the new password signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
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
    public void theResetLinkSetsANewPassword() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(backend.server.resetLink(backend.email)));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // Advances the looper a second so the splash's timed routing runs before its next screen
        // is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = backend.waitFor(shadowOf(splash)::getNextStartedActivity);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's intent so the link's data reaches the new-password screen.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        ((TextView) screen.findViewById(R.id.etPassword)).setText("new-secret");
        ((TextView) screen.findViewById(R.id.etConfirmPassword)).setText("new-secret");
        screen.findViewById(R.id.btnChangePassword).performClick();

        Intent restart = backend.waitFor(shadowOf(screen)::getNextStartedActivity);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(screen.getString(R.string.password_updated), ShadowToast.getTextOfLatestToast());
        // The app's own ServiceProvider builds the Retrofit client, so the check uses the same
        // base address and converters the app uses.
        AuthRepository auth = ((Retrofit) new ServiceProvider(2, new AppModule(backend.app)).get()).create(AuthRepository.class);
        // blockingGet waits for the reply; if the server rejected the new password, the error
        // would be thrown and fail the test.
        assertEquals(backend.email, auth.signIn(new SignInRequestModel(backend.email, "new-secret")).blockingGet().getCaptain().getUser().getEmail());
    }
}
