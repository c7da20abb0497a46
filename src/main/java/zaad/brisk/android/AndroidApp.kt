package zaad.brisk.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.di.AppComponent
import app.di.AppModule
import app.dialogs.savedUserInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import delivery.brisk.android.R
import zaad.brisk.android.models.UserInfo

/** The application: the one instance and its context, for the code that reaches them statically. */
class AndroidApp : Application() {

    private lateinit var appComponent: AppComponent

    /** The channel of the app's own notifications (a new support-ticket message); exists from API 26. */
    private lateinit var notificationChannel: NotificationChannel

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        appComponent = AppComponent(AppModule(this))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = NotificationChannel("app_notifications", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            getSystemService(NotificationManager::class.java).createNotificationChannel(notificationChannel)
        }
        FirebaseApp.initializeApp(this)
        // Every remote-config key the app reads, so each has a working value before (or without) a fetch:
        // the HTTP timeouts and the STOMP heart-beat in seconds, and the feature switches.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf<String, Any>(
                "connection_timeout_interval" to 30L,
                "connection_read_timeout_interval" to 30L,
                "stomp_heart_beat_interval" to 10L,
                "should_allow_multiple_allocation" to false,
                "should_allow_mock_location" to false,
                "should_allow_withdraw_request" to true
            )
        )
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    fun getAppComponent(): AppComponent = appComponent

    fun getSavedUserInfo(): UserInfo? = savedUserInfo

    fun getNotificationChannel(): NotificationChannel = notificationChannel

    companion object {
        @JvmField
        var instance: AndroidApp? = null

        lateinit var appContext: Context

        fun getInstance(): AndroidApp = instance!!
    }
}
