/*
 * Updates a HomeActivity from observed values, choosing its behaviour by the mode fixed at
 * construction. In mode 0 it reads a UserInfo and sets the envelope counter and navigation drawer
 * items. In any other mode it reads a Boolean Resource and drives a loading, error and success
 * flow that ends, on success, in a fresh task at the splash screen.
 */
package app.ui.home2

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import app.binding.TimelineBinding
import data.Resource
import app.dialogs.showToastText
import com.google.android.material.navigation.NavigationView
import delivery.brisk.android.R
import zaad.brisk.android.models.UserInfo
import zaad.brisk.android.ui.HomeActivity
import zaad.brisk.android.ui.splash.SplashActivity

/**
 * Callers must pair each mode with the matching value type, because each branch casts the value
 * and a mismatch throws ClassCastException.
 */
class HomeActivityObserver : Observer<Any?> {

    private val userInfoMode: Int = 0

    private val activity: HomeActivity
    private val mode: Int


    constructor(activity: HomeActivity, mode: Int) {
        this.activity = activity
        this.mode = mode
    }

    // Mode 0 observes the user info; any other mode observes the logout result.
    override fun onChanged(it: Any?) {
        with(activity) {
            when (mode) {
                // userInfoMode is 0, so mode 0 takes this branch.
                userInfoMode -> {

                    // A null emission skips the envelope block but still hides the support item,
                    // since zendesk then reads as null.
                    val userInfo = (it as UserInfo?)
                    // When envelop is null, the counter and referral item keep their last state; a
                    // count of 0 hides the counter, while 3 shows "3".
                    userInfo?.envelop?.let { envelopResponse ->
                        ((binding.title as TimelineBinding).title as TextView).text = envelopResponse.envelopsCount.toString()

                        ((binding.title as TimelineBinding).title as TextView).visibility =
                            if (envelopResponse.envelopsCount != 0) View.VISIBLE else View.GONE

                        // A null referralProgramEnabled is treated as false, hiding the item.
                        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_referral_program).isVisible =
                            envelopResponse.referralProgramEnabled ?: false
                    }
                    findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_support).isVisible =
                        userInfo?.zendesk != null

                }
                else -> {

                    // Generics are erased, so this cast checks only Resource, not the Boolean
                    // payload.
                    val it = it as Resource<Boolean>

                    when (it.status) {

                        Resource.Status.SUCCESS -> {
                            dismissLoading()
                            locationManagerController.stopLocationUpdates()
                            locationManagerController.releaseLocation()
                            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            // CLEAR_TASK with NEW_TASK empties the whole task, so back navigation
                            // cannot return here after the splash screen starts.
                            Intent(this, SplashActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .apply {
                                    startActivity(this)
                                }
                        }
                        Resource.Status.ERROR -> {
                            // A null message is shown as the text "null".
                            showToastText("${it.message}")
                            dismissLoading()
                        }
                        Resource.Status.LOADING -> {
                            // The loading indicator stays until a later SUCCESS or ERROR dismisses
                            // it.
                            showLoading()
                        }
                    }
                }
            }
        }
    }
}
