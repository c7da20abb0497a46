/*
 * Checks that location fixes reach the server once the captain is online. setUp signs the captain
 * in as ready to work and lets the home screen start the monitoring service. It then builds that
 * service from the captured start intent and waits until its STOMP client is connected. Each test
 * pushes fixes through the shadow location manager with feed and reads back the SEND frames the
 * server recorded, using sends. The order in setUp matters: the permission is granted before the
 * home screen is set up, and the service exists only once it is built from the intent the home
 * screen started.
 */
package zaad.brisk.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import backend.BackendServer;
import backend.BackendServer.Frame;
import testing.Backend;
import zaad.brisk.android.ui.HomeActivity;

/** J19: going online tracks the captain; each fix goes over STOMP to the captain's topic. */
@RunWith(RobolectricTestRunner.class)
public class LocationTrackingTest {
    private Backend backend;
    private ActivityController<HomeActivity> home;
    /**
     * Robolectric records a started service but does not run it, so the test drives the service's
     * lifecycle itself through this controller.
     */
    private ServiceController<CaptainLocationMonitoringService> service;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn(true);
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The captain is ready to work: the home screen starts tracking through the location controller.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Reads the intent the home screen's start call produced; asserting its class checks that
        // the right service was asked to start.
        Intent started = shadowOf(backend.app).getNextStartedService();
        assertEquals(CaptainLocationMonitoringService.class.getName(), started.getComponent().getClassName());
        // Mirrors the system lifecycle, onCreate and then onStartCommand with flags 0 and start id
        // 1, using the same intent so its extras reach the service.
        service = Robolectric.buildService(CaptainLocationMonitoringService.class, started).create().startCommand(0, 1);
        CaptainLocationMonitoringService running = service.get();
        // Both the service's own flag and the client's state must be true, so the first fix a test
        // feeds is not sent before the socket can carry it.
        backend.waitFor(() -> running.stompConnected && running.stompClient.isConnected());
    }

    @After
    public void tearDown() {
        // The service goes first, then the activity through its full stop sequence; the backend
        // stops last, after both components that talk to it.
        service.destroy();
        home.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void aFixIsSentToTheCaptainsTopic() {
        feed(25.2048, 55.2708, false);

        // Polls until the supplier yields a non-null value, here the first SEND frame the server
        // saw.
        Frame send = backend.waitFor(() -> sends().isEmpty() ? null : sends().get(0));
        assertEquals("/topic/captains/" + backend.captainId() + "/locations", send.destination());
        JsonObject fix = JsonParser.parseString(send.body).getAsJsonObject();
        // The fix crosses JSON as a double, so the check uses a tolerance of 1e-9 rather than
        // exact equality.
        assertEquals(25.2048, fix.get("latitude").getAsDouble(), 1e-9);
        assertEquals(55.2708, fix.get("longitude").getAsDouble(), 1e-9);
    }

    @Test
    public void aMockFixIsNotSentWhileTheRemoteFlagIsOff() {
        // A fix flagged as mock must raise the dialog tagged FusedLocationFoundDialog.
        feed(1.5, 2.5, true);
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag("FusedLocationFoundDialog"));

        feed(3.5, 4.5, false);
        // A real fix follows; once a send arrives, exactly one frame carrying latitude 3.5 shows
        // that the mock fix at 1.5 produced no frame.
        backend.waitFor(() -> !sends().isEmpty());
        List<Frame> sends = sends();
        assertEquals(1, sends.size());
        assertEquals(3.5, JsonParser.parseString(sends.get(0).body).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
    }

    /** A GPS fix, as the location manager reports it, 11 s after the last (the request's interval is 10 s). */
    private void feed(double latitude, double longitude, boolean mock) {
        // Advancing the clock before building the fix keeps consecutive calls 11 s apart, so the
        // second feed in a test also clears the interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        // Both timestamps come from clocks Robolectric has just advanced, so the fix is current by
        // wall time and by elapsed time.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        location.setMock(mock);
        LocationManager manager = (LocationManager) backend.app.getSystemService(Context.LOCATION_SERVICE);
        // Delivers the fix to the registered listeners; idle() then runs whatever they posted to
        // the main looper.
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Frame> sends() {
        // The recorded frames also hold other STOMP commands, so only SEND frames are kept; the
        // list is rebuilt on each call so polls see new arrivals.
        return backend.server.stompFrames().stream().filter(frame -> frame.command.equals("SEND")).collect(Collectors.toList());
    }
}
