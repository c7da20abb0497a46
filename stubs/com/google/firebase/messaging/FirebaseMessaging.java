// Stand-in for firebase-messaging's FirebaseMessaging (a push token needs Google's server): the token
// is made on this machine (random UUID), kept in the app's shared preferences, and a new token is
// handed to the manifest's messaging service (onNewToken) as the real SDK does.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging";
    private static FirebaseMessaging instance;
    private final FirebaseApp app;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** The stored token, or a new one (also passed to the service's onNewToken on the main thread). */
    public Task<String> getToken() {
        Context context = app.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            String newToken = UUID.randomUUID().toString();
            prefs.edit().putString("token", newToken).apply();
            FirebaseMessagingService.dispatch(context, service -> service.onNewToken(newToken));
            token = newToken;
        }
        return Tasks.forResult(token);
    }

    /**
     * Stand-in only, what Google's push service does: hands the message to the service that the
     * manifest declares for com.google.firebase.MESSAGING_EVENT (created, onMessageReceived, destroyed)
     * on the main thread. A Robolectric test then idles the main looper.
     */
    public static void deliver(Context context, RemoteMessage message) {
        FirebaseMessagingService.dispatch(context, service -> service.onMessageReceived(message));
    }
}
