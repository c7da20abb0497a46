// Stand-in for the STOMP client StompProtocolAndroid's Stomp (not served): makes a StompClient that
// speaks STOMP 1.2 over an OkHttp WebSocket.
package ua.naiksoftware.stomp;

import java.util.Map;

import okhttp3.OkHttpClient;

public class Stomp {
    private static OkHttpClient defaultClient;

    public enum ConnectionProvider {
        OKHTTP
    }

    public static StompClient over(ConnectionProvider connectionProvider, String uri) {
        return over(connectionProvider, uri, null, null);
    }

    public static StompClient over(ConnectionProvider connectionProvider, String uri, Map<String, String> connectHttpHeaders) {
        return over(connectionProvider, uri, connectHttpHeaders, null);
    }

    /** uri: ws:// or wss://; connectHttpHeaders go on the WebSocket handshake request. */
    public static StompClient over(ConnectionProvider connectionProvider, String uri, Map<String, String> connectHttpHeaders,
                                   OkHttpClient okHttpClient) {
        synchronized (Stomp.class) {
            if (okHttpClient == null && defaultClient == null) {
                defaultClient = new OkHttpClient();
            }
        }
        return new StompClient(uri, connectHttpHeaders, okHttpClient != null ? okHttpClient : defaultClient);
    }
}
