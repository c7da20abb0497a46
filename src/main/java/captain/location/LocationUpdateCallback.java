/*
 * Handles each batch of location fixes by taking the last fix in the batch and choosing between
 * two outcomes. A mock fix is reported by local broadcast unless remote config allows mock
 * locations. Any other fix is turned into JSON and sent over the service's STOMP client to the
 * locations topic from the saved user info. Sending depends on the service's stompClient and
 * stompConnected fields, which StompConnectionHandler sets. The outcome of each send is logged
 * through StompLogger.
 */
package captain.location;

import android.content.Intent;
import android.location.Location;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import io.reactivex.Completable;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ua.naiksoftware.stomp.StompClient;

import app.dialogs.AppExtensionsKt;

import zaad.brisk.android.models.SocketClients;
import zaad.brisk.android.models.Stomp;
import zaad.brisk.android.models.UserInfo;
import zaad.brisk.android.services.CaptainLocationMonitoringService;

public final class LocationUpdateCallback extends LocationCallback {
    public final CaptainLocationMonitoringService service;

    public LocationUpdateCallback(CaptainLocationMonitoringService service) {
        this.service = service;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "p0");
        List locations = locationResult.getLocations();
        Intrinsics.checkNotNullExpressionValue(locations, "p0.locations");
        // A result can hold several fixes, but only the last in the list is used. An empty list
        // gives null, and then nothing is sent or broadcast.
        Location location = (Location) CollectionsKt.lastOrNull(locations);
        if (location != null) {
            // The broadcast branch runs only for a mock-provider fix while
            // "should_allow_mock_location" is false. A mock fix with the flag true goes to the
            // send branch like a real one.
            if (!(!location.isFromMockProvider() || FirebaseRemoteConfig.getInstance().getBoolean("should_allow_mock_location"))) {
                LocalBroadcastManager.getInstance(this.service).sendBroadcast(new Intent("MOCK_LOCATION_FOUND"));
            } else {
                try {
                    StompClient stompClient = this.service.stompClient;
                    boolean canSend = true;
                    // Both checks must pass. The client must report itself connected, and
                    // stompConnected must be true, which only an OPENED lifecycle event sets. If
                    // either fails, this fix is dropped, not queued.
                    if (!(stompClient != null && stompClient.isConnected()) || !this.service.stompConnected) {
                        canSend = false;
                    }
                    if (canSend) {
                        StompClient stompClient2 = this.service.stompClient;
                        if (stompClient2 != null) {
                            UserInfo userInfo = AppExtensionsKt.getSavedUserInfo(this.service.getAndroidApp());
                            // The topic comes from the chain user info, socket clients, stomp
                            // config. Any null link leaves it null.
                            String topic = null;
                            if (userInfo != null) {
                                SocketClients socketClients = userInfo.getSocketClients();
                                Stomp stomp;
                                if (!(socketClients == null || (stomp = socketClients.getStomp()) == null)) {
                                    topic = stomp.getLocationsTopic();
                                }
                            }

                            Gson gson = new Gson();
                            // The payload holds latitude, longitude, accuracy, speed and fix time.
                            // Gson takes the JSON field names from the model class.
                            String json = gson.toJson(new zaad.brisk.android.models.Location(
                                    location.getLatitude(),
                                    location.getLongitude(),
                                    location.getAccuracy(),
                                    location.getSpeed(),
                                    location.getTime()));
                            Completable send = stompClient2.send(topic, json);
                            if (send != null) {
                                // Completable.subscribe takes the completion Action first and the
                                // error Consumer second. So kind 4's run logs "Location Sent." on
                                // success, and kind 3 reaches accept's default branch and logs the
                                // error message under STOMP_GENERAL.
                                StompLogger stompLogger = new StompLogger(3);
                                StompLogger stompLogger2 = new StompLogger(4);

                                send.subscribe(stompLogger2, stompLogger);
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable from the send path is caught here, so none escapes
                    // onLocationResult.
                    ResultKt.createFailure(th);
                }
            }
        }
    }
}
