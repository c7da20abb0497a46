package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import delivery.brisk.android.R;
import testing.Backend;
import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.ui.SignInActivity;

/**
 * The README's start command: Robolectric hosts the app as a device would. The backend stand-in
 * starts with one captain, the manifest's application is created and its launcher activity
 * launched; every screen the app then opens is started in turn and printed (activity and the
 * texts it shows). With -Dstart.signIn=true the captain's e-mail and password are typed into the
 * sign-in screen and its button is clicked; with -Dstart.grantLocation=true the location permission
 * is granted, as a user would on the permission prompt. Not part of the test run (the pom excludes it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            AndroidApp app = backend.app;
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("backend stand-in: " + backend.server.apiUrl() + " (captain " + backend.email + " / " + backend.password + ")");
            boolean signIn = Boolean.getBoolean("start.signIn");
            if (Boolean.getBoolean("start.grantLocation")) {
                shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
            Activity screen = show(Robolectric.buildActivity(launchedClass(launch), launch).setup().get());
            for (int screens = 1; screens < 10; screens++) {
                if (signIn && screen instanceof SignInActivity) {
                    ((EditText) screen.findViewById(R.id.etEmail)).setText(backend.email);
                    ((EditText) screen.findViewById(R.id.etPassword)).setText(backend.password);
                    screen.findViewById(R.id.btnSignIn).performClick();
                    signIn = false;
                }
                Intent next = nextStarted(screen);
                if (next == null) {
                    break;
                }
                screen = show(Robolectric.buildActivity(launchedClass(next), next).setup().get());
            }
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchedClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the main looper (animations, the app's calls to the backend) until the screen starts another of the app's, or 10 s pass. */
    private static Intent nextStarted(Activity screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // an intent for another app (system settings, a browser): shown, not hosted here
                System.out.println("intent for another app: " + next.getAction() + " " + next.getData());
            } else if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static Activity show(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("screen: " + screen.getClass().getName() + " " + texts);
        return screen;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
