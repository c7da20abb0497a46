/*
 * Runs the main drawer screen. onCreate gets the view models, binds the drawer, app bar and
 * navigation view, and wires navigation with seven top-level destinations, plus click listeners
 * and a meState observer. Location work goes through locationManagerController: updates start at
 * creation only for a captain who is readyToWork, and settings are rechecked when a local
 * "SOCKET_CONNECT_MESSAGE" broadcast arrives or request 1001 returns OK. A LocationOffDialog
 * appears when the window gains focus with location off. When saved user info carries Zendesk
 * settings, the SDK is set up and the device's push registration is redone with the current
 * Firebase token.
 */
package zaad.brisk.android.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.auth.AuthViewModel
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.TimelineBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import androidx.viewbinding.ViewBindings
import delivery.brisk.android.R
import app.dialogfragments.LocationOffDialog
import app.dialogs.ZendeskStringCallback
import app.dialogs.ZendeskVoidCallback
import app.dialogs.centerToolbarTitle
import app.dialogs.firebaseToken
import app.dialogs.savedUserInfo
import app.dialogs.showToastText
import app.ui.home2.HomeActivityObserver
import app.ui.home2.HomeClickListener
import app.network.ViewModelFactory
import allocation.click.OrdersViewModel
import zendesk.core.JwtIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

class HomeActivity : BaseActivity() {

    lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Filled by the inject call in initViews; it must be set before onCreate reaches
     * ViewModelProvider, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: AuthViewModel
    lateinit var binding: TimelineBinding
    lateinit var navController: NavController

    /**
     * Acts only on the "SOCKET_CONNECT_MESSAGE" action and ignores a null intent or any other
     * action; it is registered through LocalBroadcastManager, so only in-process broadcasts reach
     * it.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "SOCKET_CONNECT_MESSAGE") {
                locationManagerController.checkLocationSettings(this@HomeActivity)
            }
        }
    }


    /**
     * Returns the AuthViewModel assigned in onCreate; reading it before that assignment throws
     * because the field is lateinit.
     */
    override val baseViewModel: BaseViewModel get() {
        return viewModel
    }

    override fun initViews() {
        activityComponent.inject(this)
    }


    override fun refreshFragments() {
        super.refreshFragments()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so a recreated activity gets the same AuthViewModel instance
        // back.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)
        val viewModel =
            ViewModelProvider(this, viewModelFactory).get(OrdersViewModel::class.java)
        // The layout must be set before any of the findViewById and findChildViewById lookups
        // below, since they all search this content view.
        setContentView(R.layout.activity_home)

        // Bind the drawer layout and its app bar, failing on any missing view
        val rootView = findViewById<NavigationView>(R.id.nav_view).parent as ViewGroup
        // Each lookup fails fast with the resource name of the absent view, so a layout change
        // that drops an id fails here rather than later.
        val appbar = ViewBindings.findChildViewById<View>(rootView, R.id.appbar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.appbar))
        val btnSelectDate = ViewBindings.findChildViewById<View>(appbar, R.id.btnSelectDate) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + appbar.resources.getResourceName(R.id.btnSelectDate))
        val chipNotifications = ViewBindings.findChildViewById<View>(appbar, R.id.chipNotifications) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + appbar.resources.getResourceName(R.id.chipNotifications))
        val notification = ViewBindings.findChildViewById<View>(appbar, R.id.notification) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: " + appbar.resources.getResourceName(R.id.notification))
        val appbarToolbar = ViewBindings.findChildViewById<View>(appbar, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + appbar.resources.getResourceName(R.id.toolbar))
        val appbarBinding = TimelineBinding(
            appbar as CoordinatorLayout,
            btnSelectDate,
            chipNotifications,
            notification,
            appbarToolbar,
            1
        )
        val btnLogout = ViewBindings.findChildViewById<View>(rootView, R.id.btnLogout) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnLogout))
        val drawerRoot = rootView as DrawerLayout
        val bindingNavView = ViewBindings.findChildViewById<View>(rootView, R.id.nav_view) as NavigationView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.nav_view))
        // The assembled binding is read again further down to reach the app bar button that gets a
        // click listener.
        binding = TimelineBinding(drawerRoot, appbarBinding, btnLogout, drawerRoot, bindingNavView)

        // The toolbar must become the support action bar before setupActionBarWithNavController,
        // which drives that action bar's title and navigation icon.
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navView: NavigationView = findViewById(R.id.nav_view)
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_orders,
                R.id.nav_wallet,
                R.id.nav_order_history,
                R.id.nav_withdraw_history,
                R.id.nav_referral_program,
                R.id.nav_support,
                R.id.nav_more
            ),
            drawerLayout,
            { false })

        toolbar.centerToolbarTitle()

        // On any of the top-level ids above, the toolbar shows the drawer icon instead of an up
        // arrow; the title follows the current destination.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)
        // Only the opened callback does work, refreshing the header and logout button each time
        // the drawer opens.
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}

            override fun onDrawerClosed(drawerView: View) {}

            override fun onDrawerOpened(drawerView: View) {
                // Read on every opening so the header shows the latest saved values; when the
                // info, captain or user is null, the header text stays as it was.
                val info = savedUserInfo
                info?.captain?.user?.let {
                    findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(
                        R.id.captainName
                    ).text = it.name
                    findViewById<NavigationView>(R.id.nav_view).findViewById<TextView>(
                        R.id.captainEmail
                    ).text = it.email
                }
                // The listener is set again on each opening, replacing the one set before.
                val btnLogout = findViewById<MaterialButton>(R.id.btnLogout)
                btnLogout.setOnClickListener(HomeClickListener(this@HomeActivity, 1))
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

        })
        // A null meState value or a null readyToWork counts as not ready, so location updates are
        // not started.
        val isReadyToWork = meState.value?.captain?.readyToWork == true
        if (isReadyToWork) {
            locationManagerController.startLocationUpdates()
            locationManagerController.acquireLocation()
        }

        // Registered here and unregistered in onDestroy, so the receiver never outlives the
        // activity.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("SOCKET_CONNECT_MESSAGE"))
        ((binding.title as TimelineBinding).paymentType as ImageButton)
            .setOnClickListener(HomeClickListener(this, 0))
        // The observer is tied to this activity's lifecycle.
        meState.observe(this, HomeActivityObserver(this, 0))


        val userInfo = savedUserInfo
        // Runs only when saved info has Zendesk settings; url and appId are forced with !!, so a
        // null one throws inside the try and ends in the toast below.
        userInfo?.zendesk?.let {
            try {
                Zendesk.INSTANCE.init(
                    this, it.url!!,
                    it.appId!!, it.clientId
                )

                Zendesk.INSTANCE.setIdentity(JwtIdentity(it.jwtToken))
                Support.INSTANCE.init(Zendesk.INSTANCE)

                /** Check if the device is already registered
                 * To clear any previous devices user registered */
                val isRegisteredForPush: Boolean =
                    Zendesk.INSTANCE.provider()?.pushRegistrationProvider()
                        ?.isRegisteredForPush() ?: false

                // An existing registration is dropped first; the device is then registered with
                // the current token only if the provider reports it unregistered and a token
                // exists.
                if (isRegisteredForPush) {
                    Zendesk.INSTANCE.provider()!!
                        .pushRegistrationProvider().unregisterDevice(ZendeskVoidCallback())
                }
                if (!Zendesk.INSTANCE.provider()!!.pushRegistrationProvider().isRegisteredForPush()) {
                    val firebaseToken = firebaseToken
                    if (firebaseToken != null)
                        Zendesk.INSTANCE.provider()!!.pushRegistrationProvider().registerWithDeviceIdentifier(
                            firebaseToken,
                            ZendeskStringCallback()
                        )
                }
            } catch (t : Throwable) {
                // Any Throwable stops the setup at the failing step, and none of the later steps
                // run.
                showToastText("Error initializing ZenDesk")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Check if the application is in the ignored function of power saving mode
        val pm=this.getSystemService(POWER_SERVICE) as PowerManager
        // The API check is needed because isIgnoringBatteryOptimizations exists only from API 23;
        // since this runs on every resume, the settings request reopens each time the app returns
        // while it is not exempt.
        if (Build.VERSION.SDK_INT>=23&&!pm.isIgnoringBatteryOptimizations(packageName))
        {
            val intent=Intent()
            intent.action=Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data= Uri.parse("package:$packageName")
            this.startActivity(intent)
        }
    }

    /**
     * navigateUp opens the drawer on a top-level destination or pops the back stack; when it
     * returns false, the superclass handles the event.
     */
    override fun onSupportNavigateUp(): Boolean {
        val controller = Navigation.findNavController(this, R.id.nav_host_fragment)
        return controller.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1001 is handled: RESULT_OK rechecks location settings, any other result for
        // it shows the denial toast, and other request codes are ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            locationManagerController.checkLocationSettings(this)
        } else if (requestCode == 1001) {
            showToastText(getString(R.string.location_permission_denied))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister since the activity is about to be closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // True only when the window has focus, location is off, and the captain is readyToWork.
        val showLocationOff =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28, isLocationEnabled covers every provider; below that only GPS is
                // checked, so a device with only network location counts as off. For example,
                // hasFocus true, location off and readyToWork true give true, but a null meState
                // value gives false.
                hasFocus && !(getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled && meState.value?.captain?.readyToWork == true
            } else {
                hasFocus && !(getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER) && meState.value?.captain?.readyToWork == true
            }

        if (showLocationOff) {
            // Shown each time the window gains focus while all three conditions hold.
            LocationOffDialog().show(supportFragmentManager, "LocationNotEnabledDialog")
        }
    }
}
