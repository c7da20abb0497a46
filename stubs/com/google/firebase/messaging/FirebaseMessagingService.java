// Stand-in for firebase-messaging's FirebaseMessagingService (push delivery needs Google's server):
// the base class of the app's push service; FirebaseMessaging hands it new tokens and messages.
package com.google.firebase.messaging;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.function.Consumer;

public class FirebaseMessagingService extends Service {
    static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Creates the declared service as the system would (attached to the application), runs the call, destroys it. */
    static void dispatch(Context context, Consumer<FirebaseMessagingService> call) {
        Application app = (Application) context.getApplicationContext();
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) {
            Log.w("FirebaseMessaging", "No service declared for " + ACTION);
            return;
        }
        String name = services.get(0).serviceInfo.name;
        // Posts the call to the main looper, so onNewToken and onMessageReceived run on the main
        // thread here, while the real SDK runs them on a background executor.
        new Handler(Looper.getMainLooper()).post(() -> {
            FirebaseMessagingService service;
            try {
                service = (FirebaseMessagingService) Class.forName(name, true, app.getClassLoader()).getDeclaredConstructor().newInstance();
                Service.class.getMethod("attach", Context.class, Class.forName("android.app.ActivityThread"), String.class,
                        IBinder.class, Application.class, Object.class).invoke(service, app, null, name, null, app, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
            service.onCreate();
            call.accept(service);
            service.onDestroy();
        });
    }
}
