/*
 * A foreground service that keeps a STOMP heartbeat running, logs STOMP_EXCEPTION broadcasts and
 * streams high-accuracy location fixes while the app is in the background. Each start command
 * restarts a 10-second timer whose ticks go to StompConnectionHandler, registers the broadcast
 * receiver, posts a persistent notification and, if fine location is granted, requests fused
 * location updates once per service instance. The STOMP client, its connection flag and its
 * lifecycle subscription are public fields, so code that is handed this service can read and set
 * them. onDestroy releases the location updates, the client, the subscriptions and the receiver.
 */
package zaad.brisk.android.services

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import delivery.brisk.android.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import captain.location.LocationUpdateCallback
import captain.location.LocationUpdatesRemover
import captain.location.StompConnectionHandler
import app.logging.AppLog.log
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import android.os.Looper
import ua.naiksoftware.stomp.StompClient
import zaad.brisk.android.AndroidApp
import zaad.brisk.android.ui.splash.SplashActivity
import java.util.concurrent.TimeUnit

class CaptainLocationMonitoringService : Service() {
    private val binder = LocalBinder()

    var started: Boolean = false
    private var locationSubscription: Disposable? = null
    @JvmField var stompClient: StompClient? = null
    /** Set by an OPENED lifecycle event of the current client; fixes are sent only while it holds. */
    @JvmField var stompConnected: Boolean = false
    @JvmField var lifecycleSubscriber: Disposable? = null

    private var heartbeatSubscription: Disposable? = null

    private var locationUpdatesRemover: LocationUpdatesRemover? = null

    companion object {
        /**
         * Holds the only action this service listens for; the same filter is used for both
         * registration branches in onStartCommand.
         */
        @JvmField val intentFilter: IntentFilter = IntentFilter("STOMP_EXCEPTION")
    }

    inner class LocalBinder : Binder()

    /**
     * Writes the "data" string extra of each matching broadcast to the app log and to Crashlytics;
     * a null intent or a missing extra is ignored.
     */
    class HeartbeatReceiver : BroadcastReceiver() {

        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            intent?.let {
                it.getStringExtra("data")?.let { heartBeatData ->
                    log("STOMP_GENERAL", "stompHeartBeatData -> $heartBeatData")
                    FirebaseCrashlytics.getInstance().log("stompHeartBeatData -> $heartBeatData")
                }
            }
        }

    }

    private val heartbeatReceiver = HeartbeatReceiver()

    override fun onStartCommand(
        intent: Intent?, flags: Int, startId: Int
    ): Int {
        log("CaptainLocationMonitoringService", "onStartCommand")
        // Emits 0 at once and then 1, 2, … every 10 seconds, so the first heartbeat runs as soon
        // as the service starts.
        val timer: Observable<Long> =
            Observable.interval(0, 10, TimeUnit.SECONDS)
        // Disposing the earlier timer first keeps repeated start commands from running two
        // heartbeats side by side.
        heartbeatSubscription?.dispose()
        heartbeatSubscription = timer.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A new handler is built for every tick and given the service and the tick count,
                // on the main thread.
                StompConnectionHandler(this, 0).accept(it)
            }
        // Broadcasts with action STOMP_EXCEPTION are logged by heartbeatReceiver until onDestroy
        // unregisters it.
        // From Android 13 an app-only receiver says so (required when targeting 34).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(heartbeatReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(heartbeatReceiver, intentFilter)

        // The channel must exist before the notification is shown on Android O and later; the
        // builder uses the same id.
        val notificationChannelId = "Location service"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannelName = "Rider Location monitoring service"
            val notificationChannel = NotificationChannel(
                notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT
            )

            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(notificationChannel)
        }


        val splashIntent = Intent(this, SplashActivity::class.java).apply {
            setFlags(0)
        }

        // FLAG_IMMUTABLE exists from API 23, so that branch is taken on M and newer.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(this, 0, splashIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, splashIntent, PendingIntent.FLAG_MUTABLE)
        }


        val notificationBuilder = NotificationCompat.Builder(this, notificationChannelId).apply {
            setSmallIcon(R.drawable.ic_stat_name)
            setPriority(NotificationCompat.PRIORITY_MIN)
            setContentText(getString(R.string.app_is_running_in_background, getString(R.string.app_name)))
            setContentIntent(pendingIntent)
            setCategory(NotificationCompat.CATEGORY_STATUS)
        }

        // Going foreground with notification id 123 happens before the permission check, so even a
        // start without location permission first shows the notification.
        startForeground(
            123, notificationBuilder.build()
        )

        // Check if the ACCESS_FINE_LOCATION permission is granted
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The service stops itself without location permission; onDestroy still runs, with no
            // updates to remove.
            stopSelf()
        } else if (locationUpdatesRemover == null) {
            // Each fix goes to LocationUpdateCallback, which publishes it; onDestroy removes the updates.
            val client = LocationServices.getFusedLocationProviderClient(this)
            val callback = LocationUpdateCallback(this)
            client.requestLocationUpdates(
                LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000),
                callback, Looper.getMainLooper()
            )
            // Keeping the remover also marks updates as requested, so later start commands skip
            // requesting them again.
            locationUpdatesRemover = LocationUpdatesRemover(client, callback)
        }

        // The base implementation passes the intent to onStart and returns its default sticky
        // start mode.
        return super.onStartCommand(splashIntent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()

        // Location updates are removed before the STOMP client disconnects, so no fix is handed on
        // after the client is gone.
        locationUpdatesRemover?.invoke()
        stompClient?.disconnect()
        heartbeatSubscription?.dispose()
        locationSubscription?.dispose()
        unregisterReceiver(heartbeatReceiver)
    }

    fun getAndroidApp(): AndroidApp {
        // Throws ClassCastException if the application object is not an AndroidApp.
        return application as AndroidApp
    }
}
