package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.Supplier;

import app.di.AppModule;
import app.dialogs.AppExtensionsKt;
import app.network.ServiceProvider;
import backend.BackendServer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import retrofit2.Retrofit;
import services.AuthRepository;
import services.CaptainService;
import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.models.SignInRequestModel;
import zaad.brisk.android.models.UserInfo;
import zaad.brisk.android.models.captian.CaptainStatus;

/**
 * The backend stand-in for one Robolectric test: started on a free port, the app's API setting
 * pointed at it (before the first screen builds Retrofit), one captain seeded.
 */
public final class Backend {
    public final String email = BackendServer.DEMO_EMAIL;
    public final String password = BackendServer.DEMO_PASSWORD;
    public final BackendServer server;
    public final AndroidApp app = AndroidApp.Companion.getInstance();

    private Backend(BackendServer server) {
        this.server = server;
    }

    public static Backend start() throws IOException, ReflectiveOperationException {
        // LocalBroadcastManager keeps one instance for the process: drop receivers an earlier test's screens left
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Backend backend = new Backend(BackendServer.start());
        System.setProperty("brisk.api.url", backend.server.apiUrl());
        backend.server.addCaptain(backend.email, backend.password, "Sami Haddad");
        // The offer alert, as the device's media player would find it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.app, AppExtensionsKt.getNotificationSound(backend.app)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return backend;
    }

    public void stop() {
        server.stop();
        System.clearProperty("brisk.api.url");
    }

    public int captainId() {
        return server.captain(email).get("id").getAsInt();
    }

    /**
     * Signs the seeded captain in through the app's own Retrofit services and stores the reply as the
     * app does after a sign-in; readyToWork: the captain goes online first (and the stored user says so).
     */
    public UserInfo signIn(boolean readyToWork) {
        Retrofit retrofit = (Retrofit) new ServiceProvider(2, new AppModule(app)).get();
        AuthRepository auth = retrofit.create(AuthRepository.class);
        UserInfo userInfo = auth.signIn(new SignInRequestModel(email, password)).blockingGet();
        AppExtensionsKt.saveAppUpdate(app, userInfo.getAppUpdate());
        AppExtensionsKt.saveUserInfo(app, userInfo);
        if (readyToWork) {
            retrofit.create(CaptainService.class).updateStatus(CaptainStatus.READY.name()).blockingGet();
            userInfo = auth.getMe().blockingGet();
            AppExtensionsKt.saveUserInfo(app, userInfo);
        }
        return userInfo;
    }

    /**
     * Runs the main looper and waits (10 s at most) until the supplier gives a value other than null
     * or false; returns it. The app's calls run on background threads and post back to the main thread.
     */
    public <T> T waitFor(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            } else if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the condition");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
