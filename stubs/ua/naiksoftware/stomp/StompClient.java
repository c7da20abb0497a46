// Stand-in for StompProtocolAndroid's StompClient (not served): STOMP 1.2 over an OkHttp WebSocket.
// connect() opens the socket and sends CONNECT (accept-version, heart-beat, the caller's headers);
// isConnected() turns true on the server's CONNECTED, which also settles the heart-beats (an EOL sent
// every max(client, server's wish) ms; FAILED_SERVER_HEARTBEAT when the server is silent for 1.5 times
// the agreed interval). lifecycle() reports OPENED, CLOSED, ERROR (a failure or an ERROR frame).
package ua.naiksoftware.stomp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import ua.naiksoftware.stomp.dto.LifecycleEvent;
import ua.naiksoftware.stomp.dto.StompHeader;
import ua.naiksoftware.stomp.dto.StompMessage;

public class StompClient {
    private final String uri;
    private final Map<String, String> connectHttpHeaders;
    private final OkHttpClient okHttpClient;
    private final Subject<LifecycleEvent> lifecycle = PublishSubject.<LifecycleEvent>create().toSerialized();
    private final CompositeDisposable heartBeats = new CompositeDisposable();
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private volatile long lastReceived;
    private int clientHeartbeat;
    private int serverHeartbeat;
    private volatile boolean legacyWhitespace;

    StompClient(String uri, Map<String, String> connectHttpHeaders, OkHttpClient okHttpClient) {
        this.uri = uri;
        this.connectHttpHeaders = connectHttpHeaders;
        this.okHttpClient = okHttpClient;
    }

    /** How often this client offers to send heart-beats (ms; 0 = never). */
    public StompClient withClientHeartbeat(int ms) {
        clientHeartbeat = ms;
        return this;
    }

    /** How often this client wants the server's heart-beats (ms; 0 = never). */
    public StompClient withServerHeartbeat(int ms) {
        serverHeartbeat = ms;
        return this;
    }

    public void setLegacyWhitespace(boolean legacyWhitespace) {
        this.legacyWhitespace = legacyWhitespace;
    }

    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycle.toFlowable(BackpressureStrategy.BUFFER);
    }

    public boolean isConnected() {
        return connected;
    }

    /** Does nothing while a connection is open or opening. */
    public synchronized void connect(List<StompHeader> headers) {
        if (webSocket != null) {
            return;
        }
        Request.Builder request = new Request.Builder().url(uri);
        if (connectHttpHeaders != null) {
            for (Map.Entry<String, String> header : connectHttpHeaders.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        webSocket = okHttpClient.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                List<StompHeader> connectHeaders = new ArrayList<>();
                connectHeaders.add(new StompHeader(StompHeader.VERSION, "1.1,1.2"));
                connectHeaders.add(new StompHeader(StompHeader.HEART_BEAT, clientHeartbeat + "," + serverHeartbeat));
                if (headers != null) {
                    connectHeaders.addAll(headers);
                }
                socket.send(new StompMessage("CONNECT", connectHeaders, null).compile(legacyWhitespace));
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                received(text);
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                received(bytes.utf8());
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                closed(socket);
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                closed(socket);
                lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, t instanceof Exception ? (Exception) t : new Exception(t)));
            }
        });
    }

    /** Sends DISCONNECT and closes the socket. */
    public synchronized void disconnect() {
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(new StompMessage("DISCONNECT", null, null).compile(legacyWhitespace));
            socket.close(1000, null);
            closed(socket);
        }
    }

    /** A SEND frame to the destination, sent on subscribe; fails with IllegalStateException when not connected. */
    public Completable send(String destination, String data) {
        List<StompHeader> headers = new ArrayList<>();
        headers.add(new StompHeader(StompHeader.DESTINATION, destination));
        StompMessage message = new StompMessage("SEND", headers, data);
        // Fails at once when the client is not connected, whereas the real client's send waits for
        // the connection before sending the frame.
        return Completable.fromAction(() -> {
            WebSocket socket = webSocket;
            if (!connected || socket == null || !socket.send(message.compile(legacyWhitespace))) {
                throw new IllegalStateException("STOMP client is not connected");
            }
        });
    }

    private void received(String text) {
        lastReceived = System.currentTimeMillis();
        StompMessage message = StompMessage.from(text);
        // MESSAGE frames are dropped here, because this stub has no topic() subscriptions for the
        // real client to deliver them to.
        if ("CONNECTED".equals(message.getStompCommand())) {
            connected = true;
            startHeartBeats(message.findHeader(StompHeader.HEART_BEAT));
        } else if ("ERROR".equals(message.getStompCommand())) {
            String reason = message.findHeader("message");
            lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.ERROR, new Exception(reason != null ? reason : message.getPayload())));
        }
    }

    private void startHeartBeats(String serverHeader) {
        long serverSends = 0;
        long serverWants = 0;
        if (serverHeader != null && serverHeader.contains(",")) {
            serverSends = Long.parseLong(serverHeader.split(",")[0].trim());
            serverWants = Long.parseLong(serverHeader.split(",")[1].trim());
        }
        long send = clientHeartbeat > 0 && serverWants > 0 ? Math.max(clientHeartbeat, serverWants) : 0;
        long expect = serverHeartbeat > 0 && serverSends > 0 ? Math.max(serverHeartbeat, serverSends) : 0;
        if (send > 0) {
            heartBeats.add(Schedulers.io().schedulePeriodicallyDirect(() -> {
                WebSocket socket = webSocket;
                if (socket != null) {
                    socket.send("\n");
                }
            }, send, send, TimeUnit.MILLISECONDS));
        }
        if (expect > 0) {
            heartBeats.add(Schedulers.io().schedulePeriodicallyDirect(() -> {
                if (connected && System.currentTimeMillis() - lastReceived > expect * 3 / 2) {
                    lifecycle.onNext(new LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT));
                }
            }, expect, expect, TimeUnit.MILLISECONDS));
        }
    }

    private synchronized void closed(WebSocket socket) {
        if (webSocket == socket) {
            webSocket = null;
            connected = false;
            heartBeats.clear();
        }
    }
}
