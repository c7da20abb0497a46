package zaad.brisk.android

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialogs.uuid
import app.dispatch.ErrorConsumer
import app.dispatch.TaskDispatcher
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import delivery.brisk.android.R
import services.AuthRepository
import zaad.brisk.android.models.DeviceInfo
import zaad.brisk.android.models.PayLoad
import zaad.brisk.android.ui.splash.SplashActivity

/**
 * The push service. A new token is kept and, once the device is registered, the device is sent
 * again (TaskDispatcher saves the reply). A message's deep link goes at once to the open Home or
 * order screen (ACTION_DEEP_LINK_NOTIFICATION with a PayLoad); when none listens, it becomes a
 * notification that opens the app through the splash with the message's data as extras.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var authService: AuthRepository

    val prefs: AndroidApp
        get() = application as AndroidApp

    override fun onNewToken(token: String) {
        getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit { putString("firebaseToken", token) }
        val installationUid = prefs.uuid ?: return
        prefs.getAppComponent().inject(this)
        authService.updateDevice(DeviceInfo(installationUid)).subscribe(TaskDispatcher(23, this), ErrorConsumer(29))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        // As in BaseActivity.handleNotificationIntent: a chat message carries channelExternalId.
        val chatId = data["channelExternalId"]
        val payLoad = PayLoad().apply {
            deeplink = data["deeplink"] ?: chatId
            type = if (chatId != null) "chat" else data["notificationType"]
            isReturnable = data["isReturnable"]?.toBoolean()
        }
        val deepLinkIntent = Intent("ACTION_DEEP_LINK_NOTIFICATION").putExtra("payload", payLoad)
        if (LocalBroadcastManager.getInstance(this).sendBroadcast(deepLinkIntent)) {
            return
        }

        val id = System.currentTimeMillis().toInt()
        val intent = Intent(this, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        val pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_IMMUTABLE)
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) prefs.getNotificationChannel().id else ""
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(message.notification?.title ?: getString(R.string.app_name))
            .setContentText(message.notification?.body ?: getString(R.string.you_have_new_notification))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(this).notify(id, notification)
    }
}
