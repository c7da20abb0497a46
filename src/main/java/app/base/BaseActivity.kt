/*
 * Base class for the app's screens. It holds the saved user in live data, runs a reusable loading
 * dialog, and asks for location and notification permissions. It also turns deep links into
 * dialogs, screens, notifications or broadcasts. For HomeActivity and ProcessOrderActivity,
 * onResume replays a deep link left in the launching intent, refreshes the user and allocations,
 * checks that a location provider is on, and registers three local receivers that onPause
 * unregisters again. Deep links reach handleDeepLink either from the intent (open false) or from a
 * local broadcast (open true), and allocation ids are queued in pendingAllocations and shown one
 * dialog at a time.
 */
package app.base

import android.Manifest
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zaad.brisk.android.models.Allocation
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import allocation.click.AllocationDialog
import services.AuthRepository
import services.OrdersService
import data.Resource
import app.di.ActivityComponent
import app.dialogfragments.BonusDialog
import app.dialogfragments.FusedLocationFoundDialog
import app.dialogfragments.LocationOffDialog
import app.dialogs.centerToolbarTitle
import app.dialogs.isLocationServiceRunning
import app.dialogs.playNotificationSound
import app.dialogs.showAlertDialog
import app.dispatch.ErrorConsumer
import app.dispatch.TaskDispatcher
import app.logging.AppLog
import app.module.ActivityModule
import app.orders.ui.OrderCancelledDialog
import app.ui.home.HomeViewModel
import app.ui.home.ReadyToWorkDialogFragment
import captain.location.LocationController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import zaad.brisk.android.AndroidApp
import zaad.brisk.android.models.AppUpdate
import zaad.brisk.android.models.PayLoad
import zaad.brisk.android.models.UserInfo
import zaad.brisk.android.models.WorkingStatus
import zaad.brisk.android.models.captian.CaptainStatus
import zaad.brisk.android.ui.HomeActivity
import zaad.brisk.android.ui.common.LocationInfoActivity
import zaad.brisk.android.ui.envelop.EnvelopsListingActivity
import zaad.brisk.android.ui.orders.ProcessOrderActivity
import zaad.brisk.android.ui.splash.SplashActivity
import zaad.brisk.android.ui.support.ZenDeskChatActivity
import java.io.Serializable
import java.util.LinkedHashSet
import delivery.brisk.android.R

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Filled in onCreate from the saved user. Later code changes a field of its value and then
     * reassigns the value, so that observers are told.
     */
    lateinit var meState: MutableLiveData<UserInfo>
    /**
     * These lateinit services are not assigned in this class, so reading one before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var authService: AuthRepository
    lateinit var ordersService: OrdersService
    lateinit var remoteConfig: FirebaseRemoteConfig
    lateinit var homeViewModel: HomeViewModel
    lateinit var locationManagerController: LocationController
    /**
     * Allocation window ids waiting to be shown. A set drops a repeated id, and its insertion
     * order makes firstOrNull the oldest id still waiting.
     */
    val pendingAllocations = LinkedHashSet<String>()
    /**
     * Built on first access from the application component, so it needs the application object to
     * be an AndroidApp.
     */
    val activityComponent: ActivityComponent by lazy { getAndroidApp().getAppComponent().plus(ActivityModule(18, this)) }

    abstract fun initViews()
    abstract val baseViewModel: BaseViewModel?

    fun getAndroidApp(): AndroidApp {
        return application as AndroidApp
    }

    /**
     * One dialog instance is reused for every show and dismiss. The loadingShown flag below tracks
     * whether it is meant to be visible.
     */
    private val loadingDialog = LoadingDialogFragment()
    /** Set by showLoading until dismissLoading: isAdded stays false while the show is still pending.
     *  A fragment manager is held from the show until the dialog is gone (also when back cancelled it). */
    private var loadingShown = false

    fun showAppUpdateDialog(
        appUpdate: AppUpdate,
        cancelable: Boolean = false,
        onDismiss: (() -> Unit)? = null
    ) {
        // The update dialog's views exist only once it is shown, so the listener set before show()
        // does the wiring, with the cancel flag and dismiss callback.
        val dialog = AlertDialog.Builder(this)
            .setView(R.layout.dialog_update_app)
            .create()

        dialog.setOnShowListener(UpdateDialogShowListener(cancelable, dialog, appUpdate, this, onDismiss))

        dialog.show()
    }

    /**
     * Calls onGranted only when fine location is already granted. Otherwise it shows a rationale
     * or asks directly, and the result comes back through the system's permission callback, not
     * through onGranted.
     */
    fun requestLocationPermission(onGranted: () -> Unit) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Before requesting the permission, we should show a rationale if needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ) {
                // Precondition for the rationale path: this activity must be a SplashActivity.
                // Choosing "do not allow" finishes it.
                val splashActivity = this@BaseActivity as SplashActivity
                val dialog: AlertDialog = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.allow_access_to_your_location))
                    .setMessage(getString(R.string.str_why_we_need_location))
                    .setNegativeButton(
                        getString(R.string.do_not_allow),
                        ButtonClickHandler(0, { splashActivity.finish() })
                    )
                    .setPositiveButton(getString(R.string.alow_access), ButtonClickHandler(3, this))
                    .show()
                // getButton returns the buttons only after show(), which is why the colours are
                // set after the builder's show call.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED)
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE)
            } else {
                // No rationale is needed, or the API level is below M, so the permission is
                // requested directly.
                requestLocationPermissions()
            }
        } else {
            onGranted()
        }
    }

    /**
     * Loads allocations only when allowed. A FREE captain always proceeds. Any other status, with
     * null counted as SUSPENDED, proceeds only when the remote flag is on and the status ordinal
     * is not past SUSPENDED. Example: flag off and a non-FREE status returns early.
     */
    fun refreshWorkingStatus() {
        if (getAndroidApp().getSavedUserInfo()?.captain?.workingStatus != WorkingStatus.FREE) {
            if (!remoteConfig.getBoolean("should_allow_multiple_allocation") || (getAndroidApp().getSavedUserInfo()?.captain?.workingStatus
                    ?: WorkingStatus.SUSPENDED).ordinal > WorkingStatus.SUSPENDED.ordinal
            ) {
                return
            }
        }

        // Starts as LOADING so the observer sees a loading state before the loader posts a result.
        val allocationsData = MutableLiveData(Resource<ApiResponse<Allocation>>(Resource.Status.LOADING, "loading"))
        // With no view model nothing is launched, but the observer below is still attached and
        // only ever sees LOADING.
        baseViewModel?.let { BaseViewModel.launchIo(it, AllocationsLoader(this, allocationsData, null)) }
        // Observing with this activity as lifecycle owner means the dispatcher gets updates only
        // while the activity is started.
        allocationsData.observe(this, TaskDispatcher(0, this))
    }

    fun dismissLoading() {
        // loadingShown makes dismiss a no-op when nothing is showing. showLoading uses the same flag
        // to avoid adding the fragment twice.
        if (loadingShown) {
            loadingShown = false
            // When the dialog was already dismissed, for example by back, its fragment manager is
            // null, so dismiss is skipped and only the flag is cleared.
            if (loadingDialog.fragmentManager != null) loadingDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged before super.onCreate, so every subclass records the screen switch under its own
        // class name.
        AppLog.logEvent("SCREEN_SWITCHED", this.javaClass.name)
        super.onCreate(savedInstanceState)
        initViews()
        // `meState` is set only after initViews(), so initViews() must not read it; the lateinit would
        // throw.
        meState = MutableLiveData<UserInfo>((application as AndroidApp).getSavedUserInfo())
    }

    override fun onResume() {
        super.onResume()
        // The remaining work applies only to these two screens. Other subclasses get no
        // keep-screen-on, deep link replay or receivers.
        if (this is HomeActivity || this is ProcessOrderActivity) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            // A deep link left in the launching intent, for example by handleNotificationIntent,
            // is handled once. Passing open=false makes handleDeepLink remove the extra, so the
            // next resume does not handle it again.
            if (intent.hasExtra("deeplink") && intent.getStringExtra("deeplink") != null) {
                val payload = PayLoad().apply {
                    deeplink = intent.getStringExtra("deeplink")
                    type = intent.getStringExtra("notificationType")
                }
                handleDeepLink(payload, false)
            }

            updateMe()
            refreshWorkingStatus()

            if (isLocationServiceRunning) {
                val locationManager =
                    getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // isProviderEnabled can throw. Any exception counts as that provider being off.
                val gpsEnabled = try {
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (ex: Exception) {
                    false
                }

                val networkEnabled = try {
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                } catch (ex: Exception) {
                    false
                }

                if (!gpsEnabled && !networkEnabled) {
                    // The tag check stops a second LocationOffDialog from stacking on repeated
                    // resumes.
                    if (supportFragmentManager.findFragmentByTag("LocationNotEnabledDialog") == null) {
                        LocationOffDialog().show(
                            supportFragmentManager,
                            "LocationNotEnabledDialog"
                        )
                    }
                }
            }

            // Registered on every resume and unregistered in onPause under the same type check, so
            // broadcasts are handled only while the screen is in the foreground.
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(deepLinkReceiver, IntentFilter("ACTION_DEEP_LINK_NOTIFICATION"))

            LocalBroadcastManager.getInstance(this)
                .registerReceiver(fusedLocationReceiver, IntentFilter(mockLocationFilter))

            LocalBroadcastManager.getInstance(this)
                .registerReceiver(refreshReceiver, refreshContentFilter)

        }
    }

    // Shows the first pending allocation; the next one follows once it is handled.
    fun showNextAllocation() {
        (pendingAllocations.firstOrNull())?.let {
            // The first callback drops the id this dialog shows, unless a cancel already did, and
            // chains to the next one. The second callback empties the whole queue and tells
            // listeners the orders changed.
            AllocationDialog(it, {
                // showNow adds the dialog synchronously, so the tag lookup in handleDeepLink finds
                // it at once and does not open a second one.
                if (pendingAllocations.isNotEmpty()) {
                    // A cancel may already have emptied the queue.
                    pendingAllocations.remove(it)
                }
                // Showing a fragment after the state is saved throws IllegalStateException. In
                // that case the remaining ids stay queued until the next added id triggers
                // showNextAllocation.
                if (pendingAllocations.isNotEmpty() && !supportFragmentManager.isStateSaved) {
                    showNextAllocation()
                }
            }, {
                // Clears every queued id, not only the one shown, before telling listeners about
                // the order change.
                pendingAllocations.clear()
                broadcastOrderUpdate()
            }).showNow(
                supportFragmentManager,
                "AllocationDialog"
            )
        }
    }

    /**
     * open is true when the link arrives as a broadcast while the screen is active, and false when
     * it comes from the launching intent. A null deeplink does nothing.
     */
    fun handleDeepLink(payLoad: PayLoad, open: Boolean) {
        val type = payLoad.type
        val deeplink = payLoad.deeplink ?: return

        val autoLogin = payLoad.isReturnable ?: false

        // Removing the extra is what stops onResume from replaying the same link.
        if (!open) intent.removeExtra("deeplink")

        if (type == "chat") {
            // The last underscore-separated segment is the order id. For example, "chat_order_42"
            // gives "42".
            val lst = deeplink.split("_")
            val orderId = lst[lst.size - 1]
            // The key goes through toInt, so "007" is stored as "7". A non-numeric segment makes
            // toInt throw NumberFormatException.
            getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit()
                .putBoolean(orderId.toInt().toString(), true).apply()
            // While the screen is active, listeners for the chat action are told. Otherwise the
            // order screen is opened for that id with no order object.
            if (open) {
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("CHAT_MESSAGE_RECEIVED").putExtra("ORDER_ID", orderId))
            } else {
                startActivity(
                    Intent(
                        this,
                        ProcessOrderActivity::class.java
                    ).putExtra("ORDER_ID", orderId.toInt())
                        .putExtra("ORDER_OBJECT", null as Serializable?)
                )
            }
        } else {
            val uri = Uri.parse(deeplink)
            // Only links with the app's custom scheme are acted on. Any other scheme ends the
            // method without effect.
            if (uri.scheme == "briskcaptain") {

                val dialogFragment: DialogFragment? = if (uri.queryParameterNames.contains("screen")) {
                    // Only the "order" case yields a dialog that reaches the show call at the end.
                    // Every other screen value returns inside its own branch.
                    when (uri.getQueryParameter("screen") ?: return) {
                        "order" -> {
                            if (autoLogin) {
                                // The flag passed to the dialog is the payload's isReturnable
                                // value, with null read as false.
                                OrderCancelledDialog(true)
                            } else {
                                OrderCancelledDialog(false)
                            }
                        }

                        "allocationWindow" -> {
                            if (!uri.queryParameterNames.contains("id")) return
                            val id = uri.getQueryParameter("id")
                            // The notification type, not the link, decides between cancel and add.
                            // For example, type "cancel" with id=7 removes 7 from the queue and
                            // closes its dialog if that dialog shows 7.
                            val shouldCancel = type == "cancel"
                            if (shouldCancel) {
                                id ?: return
                                pendingAllocations.remove(id)
                                val allocationDialog =
                                    supportFragmentManager.findFragmentByTag("AllocationDialog") as? AllocationDialog
                                if (allocationDialog != null) {
                                    // A dialog for a different id stays open when some other id is
                                    // cancelled.
                                    if (allocationDialog.allocationWindowId == id) {
                                        allocationDialog.dismiss()
                                    }
                                }
                            } else {
                                id ?: return
                                // A repeated add of an id already in the set leaves the queue
                                // unchanged.
                                pendingAllocations.add(id)
                                // A dialog already on screen will chain to this id through its
                                // first callback, so the next one is shown only when no dialog is
                                // present.
                                if ((supportFragmentManager.findFragmentByTag("AllocationDialog") == null)) {
                                    showNextAllocation()
                                }
                            }
                            return
                        }

                        "cancelAllocation" -> {
                            return
                        }

                        "new_order" -> {
                            // Handle new order.
                            if (open) {
                                // The sound plays only for a live broadcast. Both paths broadcast
                                // the order change and refresh the user.
                                playNotificationSound()
                            }
                            broadcastOrderUpdate()

                            return
                        }

                        "envelop" -> {
                            if (!uri.queryParameterNames.contains("id")) return
                            val id = uri.getQueryParameter("id")
                            if (open) {
                                // While active, the user is refreshed and a dialog asks before
                                // opening the envelope list. From an intent, the list opens
                                // straight away with redirectId set to the id.
                                updateMe()
                                showAlertDialog(
                                    getString(R.string.you_have_new_notification),
                                    getString(R.string.open_it),
                                    getString(R.string.open),
                                    {
                                        val intent =
                                            id?.let {
                                                Intent(
                                                    this,
                                                    EnvelopsListingActivity::class.java
                                                ).apply {
                                                    putExtra("redirectId", it)
                                                }
                                            }
                                        startActivity(intent)
                                    })
                            } else {
                                startActivity(
                                    id?.let {
                                        Intent(
                                            this,
                                            EnvelopsListingActivity::class.java
                                        ).apply {
                                            putExtra("redirectId", it)
                                        }
                                    }
                                )
                            }
                            return
                        }

                        "tickets" -> {
                            if (!uri.queryParameterNames.contains("id")) return
                            // toString turns a null parameter into the text "null" rather than
                            // failing.
                            val id = uri.getQueryParameter("id").toString()
                            if (open) {
                                val intent = Intent(this, ZenDeskChatActivity::class.java)
                                    .also { it.putExtra("id", id) }
                                var channelId = ""

                                // Below API O channels do not exist, so the builder gets an empty
                                // channel id.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    channelId = AndroidApp.getInstance().getNotificationChannel().id
                                }
                                // The request code keeps one pending intent per ticket, so each opens its own.
                                val pendingIntent = PendingIntent.getActivity(this, id.hashCode(), intent, PendingIntent.FLAG_MUTABLE)
                                val notification = NotificationCompat.Builder(this, channelId)
                                    .setSmallIcon(R.drawable.ic_launcher_foreground)
                                    .setContentTitle(getString(R.string.new_message))
                                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                                    .setContentIntent(pendingIntent)
                                    .setVibrate(longArrayOf(100, 100)) // Vibrate for 100ms, pause for 100ms
                                    .setAutoCancel(true) // Dismiss the notification when clicked
                                    .build()
                                // The id is the current time in units of ten seconds, so two
                                // ticket notifications within one such window share an id and the
                                // later replaces the earlier. For example, 12,345,678 ms and
                                // 12,349,999 ms both give 1234.
                                NotificationManagerCompat.from(this).notify((System.currentTimeMillis() / 10000).toInt(), notification)

                            } else {
                                startActivity(Intent(this, ZenDeskChatActivity::class.java).also {
                                    it.putExtra("id", id)
                                })
                            }

                            return
                        }

                        "bonus" -> {
                            if (!uri.queryParameterNames.contains("amount")) return
                            val amount = uri.getQueryParameter("amount")
                            // An empty tag means no duplicate check, so each bonus link shows its
                            // own dialog.
                            BonusDialog(amount.toString()).show(supportFragmentManager, "")
                            return
                        }

                        else -> {
                            return
                        }
                    }
                } else if (uri.queryParameterNames.contains("action")) {

                    when (uri.getQueryParameter("action") ?: return) {
                        "refresh" -> {
                            // Re-sent as a REFRESH_CONTENT broadcast, which refreshReceiver picks
                            // up to refresh the user and fragments.
                            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("REFRESH_CONTENT"))
                            return
                        }

                        "notReadyToWork" -> {
                            // Sets the captain's status to NOT_READY and stops location tracking,
                            // updates and the held location, in that order, before the status
                            // dialog is built.
                            homeViewModel.updateStatus(CaptainStatus.NOT_READY)
                            locationManagerController.isTracking = false
                            locationManagerController.stopLocationUpdates()
                            locationManagerController.releaseLocation()
                            meState.value?.captain?.readyToWork = false
                            // Changing readyToWork on the held object does not notify observers,
                            // so the same value is assigned again to trigger them.
                            meState.apply { value = meState.value }

                            ReadyToWorkDialogFragment()
                        }

                        else -> {
                            return
                        }
                    }

                } else {
                    return
                }
                // Reached only for the "order" screen and the "notReadyToWork" action.
                dialogFragment?.show(supportFragmentManager, "")
            }
        }
    }

    private val deepLinkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The payload extra is cast without a null check, so a broadcast missing a PayLoad
            // extra throws.
            handleDeepLink(
                intent?.getSerializableExtra("payload") as PayLoad,
                true
            )
        }
    }

    private val fusedLocationReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, intent: Intent?) {
            // Repeated MOCK_LOCATION_FOUND broadcasts show at most one dialog, because of the tag
            // check.
            if (supportFragmentManager.findFragmentByTag("FusedLocationFoundDialog") == null) {
                FusedLocationFoundDialog().show(
                    supportFragmentManager,
                    "FusedLocationFoundDialog"
                )
            }
        }
    }

    fun requestLocationPermissions() {
        // Below API M permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 (TIRAMISU) notification posting also needs runtime permission, so it
                // is asked for together with fine location under the same request code.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.POST_NOTIFICATIONS
                    ),
                    1001
                )
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1001)
            }
        }
    }

    fun ensureLocationPermission(onGranted: () -> Unit) {
        // Check if the permission is granted
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Not granted: LocationInfoActivity is opened for a result instead of the system
            // prompt, and onGranted is not called on this path.
            startActivityForResult(Intent(this, LocationInfoActivity::class.java), 1001)
        } else {
            onGranted()
        }
    }

    override fun onPause() {
        super.onPause()

        if (this is HomeActivity || this is ProcessOrderActivity) {
            // Mirrors the registrations in onResume for the same two screen types.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(deepLinkReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(fusedLocationReceiver)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
        }
    }

    fun broadcastOrderUpdate() {
        // The action matches orderAcceptedFilter. The user is then refreshed because the order
        // change may alter the captain's state.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ORDER_ACCEPTED_REJECTED"))
        updateMe()
    }

    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The user is refreshed first, and then each visible BaseScreenFragment refreshes its
            // children.
            updateMe()
            refreshFragments()
        }
    }

    /**
     * Fragments inside a NavHostFragment live in its child manager, so those are walked one level
     * down. Fragments that are not BaseScreenFragment are skipped.
     */
    open fun refreshFragments() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is NavHostFragment) {
                val childFragments = fragment.childFragmentManager.fragments
                childFragments.forEach {
                    (it as? BaseScreenFragment)?.refreshChildFragments()
                }
            } else {
                (fragment as? BaseScreenFragment)?.refreshChildFragments()
            }
        }
    }

    /**
     * Final, so every layout a subclass sets passes through this toolbar setup. Layouts without a
     * view with the toolbar id are left untouched.
     */
    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.let {
            it.centerToolbarTitle()
            // The navigation click is wired only when a toolbar exists.
            toolbar.setNavigationOnClickListener(NavigationClickListener(0, this))
        }
    }

    fun showLoading() {
        // It shows again when the flag is clear, or when the flag is still set but the dialog is
        // no longer attached, for example after back cancelled it without dismissLoading.
        if (!loadingShown || loadingDialog.fragmentManager == null) {
            loadingShown = true
            loadingDialog.show(
                supportFragmentManager,
                "loading"
            )
        }
    }

    fun showRetryDialog(onRetry: () -> Unit) {
        showAlertDialog(
            this.getString(R.string.app_name),
            this.getString(R.string.server_time_out_retry),
            this.getString(R.string.retry),
            { onRetry() }
        )
    }

    fun showTimeoutDialog(onRetry: () -> Unit) {
        showAlertDialog(
            this.getString(R.string.app_name),
            this.getString(R.string.server_time_out_retry),
            this.getString(R.string.retry),
            { onRetry() }
        )
    }

    fun updateMe() {
        // A no-op when there is no view model. The work is bound to the view model's scope and
        // runs on the IO dispatcher.
        baseViewModel?.viewModelScope?.launch(Dispatchers.IO) {
            // runCatching swallows exceptions thrown while building or subscribing. Errors emitted
            // by the stream go to the error consumer instead.
            runCatching {
                authService.getMe()
                    .subscribe(LocationUpdateListener(this@BaseActivity), ErrorConsumer(29))
            }
        }
    }

    fun handleNotificationIntent(intent: Intent?) {
        val mainIntent = Intent(this, HomeActivity::class.java)

        // Clearing the task together with starting a new one leaves HomeActivity as the only
        // activity, and its onResume then handles the deep link.
        mainIntent
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // A chat notification carries its link as channelExternalId. Its presence also forces the
        // type to "chat", so handleDeepLink splits it on underscores.
        val deepLink: String? = intent?.getStringExtra("deeplink")
            ?: intent?.getStringExtra("channelExternalId")

        mainIntent.putExtra("deeplink", deepLink)

        val notificationType: String? =
            if (intent?.hasExtra("channelExternalId") == true) "chat"
            else intent?.getStringExtra("notificationType")

        mainIntent.putExtra("notificationType", notificationType)
        startActivity(mainIntent)
    }

    companion object {
        /**
         * These filters use the action strings this class sends: ORDER_ACCEPTED_REJECTED in
         * broadcastOrderUpdate, REFRESH_CONTENT in the refresh action and CHAT_MESSAGE_RECEIVED in
         * the chat branch.
         */
        @JvmField
        val orderAcceptedFilter = IntentFilter("ORDER_ACCEPTED_REJECTED")
        @JvmField
        val mockLocationFilter = IntentFilter("MOCK_LOCATION_FOUND")
        @JvmField
        val refreshContentFilter = IntentFilter("REFRESH_CONTENT")
        @JvmField
        val chatMessageFilter = IntentFilter("CHAT_MESSAGE_RECEIVED")
    }

}
