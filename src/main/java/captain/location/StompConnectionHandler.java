/*
 * One Consumer class with two behaviours, chosen by kind, that keeps the service's STOMP
 * connection state. Kind 0 ignores its argument and rebuilds and connects the client when there is
 * none or it is not connected. Any other kind treats its argument as a LifecycleEvent and updates
 * the service's stompConnected flag. The kind-0 path creates a kind-1 instance and subscribes it
 * to the new client's lifecycle. Both paths share the service's stompClient, lifecycleSubscriber
 * and stompConnected fields, which LocationUpdateCallback reads before each send.
 */
package captain.location;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialogs.AppExtensionsKt;
import app.logging.AppLog;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ua.naiksoftware.stomp.StompClient;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;

import zaad.brisk.android.models.Jwt;
import zaad.brisk.android.models.SocketClients;
import zaad.brisk.android.models.Stomp;
import zaad.brisk.android.models.UserInfo;
import zaad.brisk.android.services.CaptainLocationMonitoringService;

public final class StompConnectionHandler implements io.reactivex.functions.Consumer {
    public final int kind;
    public final CaptainLocationMonitoringService service;

    public StompConnectionHandler(CaptainLocationMonitoringService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public void accept(Object obj) {
        int index = this.kind;
        CaptainLocationMonitoringService service = this.service;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(service, "this$0");
                StompClient stompClient = service.stompClient;
                // A client that reports connected is left untouched, so repeated kind-0 calls do
                // nothing while the session is up.
                if (!(stompClient != null && stompClient.isConnected())) {
                    // A missing user info, socket clients or stomp config returns at once and
                    // leaves the existing client and subscription as they are.
                    UserInfo userInfo = AppExtensionsKt.getSavedUserInfo(service.getAndroidApp());
                    if (userInfo != null) {
                        SocketClients socketClients = userInfo.getSocketClients();
                        if (socketClients != null) {
                            Stomp stomp = socketClients.getStomp();
                            if (stomp != null) {
                                StompClient stompClient2 = service.stompClient;
                                if (stompClient2 != null) {
                                    // The old client is disconnected and its lifecycle
                                    // subscription disposed before replacement, so events from the
                                    // old connection stop reaching a handler that writes
                                    // stompConnected.
                                    stompClient2.disconnect();
                                }

                                Disposable oldSubscriber = service.lifecycleSubscriber;
                                if (oldSubscriber != null) {
                                    oldSubscriber.dispose();
                                }

                                // The field is cleared before the new client is built, so a
                                // failure in Stomp.over leaves it null and a later kind-0 call
                                // tries again.
                                service.stompClient = null;
                                ua.naiksoftware.stomp.Stomp.ConnectionProvider connectionProvider = ua.naiksoftware.stomp.Stomp.ConnectionProvider.OKHTTP;
                                String connectionUrl = stomp.getConnectionUrl();
                                StompClient client = ua.naiksoftware.stomp.Stomp.over(connectionProvider, connectionUrl);
                                service.stompClient = client;
                                if (client != null) {
                                    // The remote-config interval is multiplied by 1000 and cast to
                                    // int, so a value of 10 gives 10000. The client and server
                                    // heartbeats both use this same value.
                                    client.withClientHeartbeat((int) (FirebaseRemoteConfig.getInstance().getLong("stomp_heart_beat_interval") * 1000));
                                }

                                StompClient stompClient4 = service.stompClient;
                                if (stompClient4 != null) {
                                    stompClient4.withServerHeartbeat((int) (FirebaseRemoteConfig.getInstance().getLong("stomp_heart_beat_interval") * 1000));
                                }

                                // Subscribed before connect: the socket may open, and OPENED be reported, at once.
                                Disposable lifecycleSubscriber = null;
                                StompClient stompClient7 = service.stompClient;
                                if (stompClient7 != null) {
                                    Flowable<LifecycleEvent> lifecycle = stompClient7.lifecycle();
                                    if (lifecycle != null) {
                                        // Kind 1 falls into the default branch of accept.
                                        // StompLogger kind 2 logs lifecycle stream errors together
                                        // with the throwable.
                                        StompConnectionHandler onEvent = new StompConnectionHandler(service, 1);
                                        StompLogger onError = new StompLogger(2);
                                        lifecycleSubscriber = lifecycle.subscribe(onEvent, onError);
                                    }
                                }
                                // It is stored even when null, so the next rebuild disposes
                                // exactly what this call subscribed.
                                service.lifecycleSubscriber = lifecycleSubscriber;

                                StompClient stompClient5 = service.stompClient;
                                if (stompClient5 != null) {
                                    // User info is fetched again here instead of reusing the
                                    // earlier copy. The token in the header is the JWT's refresh
                                    // token.
                                    UserInfo currentUserInfo = AppExtensionsKt.getSavedUserInfo(service.getAndroidApp());
                                    Jwt jwt;
                                    String refreshToken;
                                    if (currentUserInfo != null && (jwt = currentUserInfo.getJwt()) != null) {
                                        refreshToken = jwt.getRefreshToken();
                                    } else {
                                        refreshToken = null;
                                    }
                                    stompClient5.connect(CollectionsKt.listOf(new StompHeader("X-Authorization", "Bearer " + refreshToken)));
                                }

                                StompClient stompClient6 = service.stompClient;
                                if (stompClient6 != null) {
                                    // This flag is set after connect has already been called on
                                    // the same client.
                                    stompClient6.setLegacyWhitespace(true);
                                }


                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any kind other than 0 expects a LifecycleEvent, and any other argument type
                // fails the cast.
                LifecycleEvent lifecycleEvent = (LifecycleEvent) obj;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // The flag is reset on every event before the switch. Only OPENED sets it back to
                // true, so CLOSED, ERROR, a null type or any other type all leave it false. For
                // example, OPENED followed by ERROR ends false.
                service.stompConnected = false;
                LifecycleEvent.Type type = lifecycleEvent.getType();
                if (type == null) {
                    return;
                }

                switch (type) {
                    case OPENED:
                        AppLog.log("STOMP_CONNECTION", "opened");
                        service.stompConnected = true;
                        // Local receivers of SOCKET_CONNECT_MESSAGE learn the socket is up at the
                        // same moment sending becomes possible.
                        LocalBroadcastManager.getInstance(service.getAndroidApp()).sendBroadcast(new Intent("SOCKET_CONNECT_MESSAGE"));
                        return;
                    case CLOSED:
                        AppLog.log("STOMP_CONNECTION", "Closed");
                        return;
                    case ERROR:
                        Exception exception = lifecycleEvent.getException();
                        AppLog.log("STOMP_CONNECTION", "Error", exception);
                        return;
                    default:
                        return;
                }
        }
    }
}
