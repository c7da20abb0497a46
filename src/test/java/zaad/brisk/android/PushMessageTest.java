/*
 * Push messages are routed through FirebaseMessaging.deliver, either from the backend's push
 * listener or built directly by push. Three cases are checked. An offer arriving while home is
 * open shows the allocation dialog. A notReadyToWork deep link stops location tracking and shows
 * the ready-to-work dialog. A push while no screen is open becomes a notification whose tap leads
 * through splash and home to the order. A fresh backend is started before each test and stopped
 * after.
 */
package zaad.brisk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import allocation.click.AllocationDialog;
import app.ui.home.ReadyToWorkDialogFragment;
import testing.Backend;
import zaad.brisk.android.services.CaptainLocationMonitoringService;
import zaad.brisk.android.ui.HomeActivity;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;
import zaad.brisk.android.ui.splash.SplashActivity;

/** J20: push messages reach the open screen at once, or become a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Every message the server pushes is delivered to the app at once, on the calling thread.
        backend = Backend.start();
        // What Google's push service would do with each message the server pushes.
        backend.server.setPushListener((email, data) ->
                FirebaseMessaging.deliver(backend.app, new RemoteMessage.Builder("app").setData(data).build()));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void anOfferPushedWhileTheAppIsOpenIsShown() {
        backend.signIn(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the home screen has loaded the captain, so the offer is handled by the open
        // screen.
        backend.waitFor(() -> home.getMeState().getValue());

        // Dispatching an order to the captain makes the server push the offer.
        int orderId = backend.server.dispatch(backend.email);
        shadowOf(Looper.getMainLooper()).idle();

        AllocationDialog offer = (AllocationDialog) home.getSupportFragmentManager().findFragmentByTag("AllocationDialog");
        // The dialog must carry the allocation window the server recorded for that order.
        assertEquals(backend.server.order(orderId).get("allocationWindowId").getAsString(), offer.allocationWindowId);
    }

    @Test
    public void aNotReadyToWorkPushTurnsTheCaptainOfflineAndShowsTheDialog() {
        // True: the captain starts online, so the push has tracking to stop.
        backend.signIn(true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        push("briskcaptain://app?action=notReadyToWork", null);

        // Location tracking, the monitoring service and the server's readyToWork flag must all go
        // off, and the dialog must appear.
        assertFalse(home.getLocationManagerController().isTracking);
        Intent stopped = shadowOf(backend.app).getNextStoppedService();
        assertEquals(CaptainLocationMonitoringService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ReadyToWorkDialogFragment));
        // The server update arrives through a background call, hence the wait.
        backend.waitFor(() -> !backend.server.captain(backend.email).get("readyToWork").getAsBoolean());
    }

    @Test
    public void aPushWhileTheAppIsClosedPostsANotificationThatOpensTheOrder() {
        backend.signIn(false);
        // No activity is built first, so the app has no open screen to take the message.
        push("chat_42", "chat");

        NotificationManager manager = (NotificationManager) backend.app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's pending intent opens the splash screen.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // The tap goes through the splash, which hands the message on to the home screen, which opens the order.
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // Advances the main looper by one second so the splash's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = backend.waitFor(shadowOf(splash)::getNextStartedActivity);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        Intent order = shadowOf(home).getNextStartedActivity();
        // Intents without a component, such as system settings, are skipped.
        while (order.getComponent() == null) {
            order = shadowOf(home).getNextStartedActivity(); // the battery-optimisation settings come first
        }
        assertEquals(ProcessOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order id comes from the deep link: chat_42 gives 42.
        assertEquals(42, order.getIntExtra("ORDER_ID", 0));
    }

    /**
     * Builds a message with the deep link and, when given, a notificationType.
     */
    private void push(String deeplink, String type) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app").addData("deeplink", deeplink);
        if (type != null) {
            message.addData("notificationType", type);
        }
        FirebaseMessaging.deliver(backend.app, message.build());
        // Runs the main-thread work the message posted before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
