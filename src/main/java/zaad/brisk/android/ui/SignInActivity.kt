/*
 * Shows the sign-in screen: it gets an AuthViewModel from the injected factory, sends its
 * errorLiveData to a SignInStateObserver, and adds a tappable privacy link when a URL is stored in
 * the "UserInfo" preferences. A successful activity result, or granting every permission for
 * request 1001, passes the launching intent to handleNotificationIntent. Any other activity result
 * clears both text fields.
 */
package zaad.brisk.android.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import app.base.BaseActivity
import app.base.BaseViewModel
import delivery.brisk.android.R
import app.dialogs.openUrl
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject
import app.network.ViewModelFactory
import app.ui.home2.SignInClickListener
import app.ui.home2.SignInStateObserver

class SignInActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set in onCreate, so reading baseViewModel before then throws because this lateinit is still
     * unset.
     */
    lateinit var viewModel: AuthViewModel
    override val baseViewModel: BaseViewModel?
        get() = viewModel

    // The layout's views, looked up by id.
    private val etEmail: TextInputEditText get() = findViewById(R.id.etEmail)
    private val etPassword: TextInputEditText get() = findViewById(R.id.etPassword)
    private val tvPrivacyPolicy: TextView get() = findViewById(R.id.tvPrivacyPolicy)
    private val logo: ImageView get() = findViewById(R.id.logo)
    private val btnSignIn: MaterialButton get() = findViewById(R.id.btnSignIn)
    private val btnSignUp: MaterialButton get() = findViewById(R.id.btnSignUp)

    /**
     * Filled only by findCachedView and keyed by view id. Lookups that return null are not stored,
     * so those ids are looked up again next time.
     */
    private val viewCache = HashMap<Int, View>()

    /** The view with this id, looked up once; null before setContentView or for an unknown id. */
    fun findCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun initViews() {
        activityComponent.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Passes the intent that started this activity, not the result data.
                handleNotificationIntent(intent)
            }
            else -> {
                // Any result code other than RESULT_OK, a cancel included, empties both fields.
                etEmail.editableText.clear()
                etPassword.editableText.clear()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in)

        // setContentView must run first so the view getters find their views. viewModelFactory
        // must already be injected, or this lateinit read throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)
        viewModel.errorLiveData.observe(this, SignInStateObserver(this, 0))

        val url = getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("privacyUrl", null)
        // Without a stored URL, the text view keeps the visibility and text the layout gives it.
        if (null != url) {
            tvPrivacyPolicy.isVisible = true
            tvPrivacyPolicy.apply {
                val spannable = SpannableStringBuilder(getString(R.string.by_using_brisk_you_agree_to_our_s))
                // For example, if privacy_policy reads "Privacy Policy", privacyText is " Privacy
                // Policy" with length 15, and the span covers indices 1 to 15.
                val privacyText = " ${getString(R.string.privacy_policy)}"
                val regular = SpannableStringBuilder(privacyText)
                // The leading space is left out of the clickable part
                regular.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        this@SignInActivity.openUrl(url)
                    }
                }, 1, privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.append(regular)
                setText(spannable, TextView.BufferType.SPANNABLE)
                // Without LinkMovementMethod, the TextView does not pass taps on to the
                // ClickableSpan.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1001 -> {
                // all returns true for an empty array, so an empty grantResults for 1001 also
                // leads to handleNotificationIntent. Other request codes are ignored here.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    handleNotificationIntent(intent)
                }
            }
        }
    }

    override fun onBackPressed() {
        (logo.parent as View).isVisible = false
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // setOnClickListener replaces any earlier listener, so running this on each resume still
        // leaves one listener per button.
        btnSignIn.setOnClickListener(
            SignInClickListener(this, 0)
        )
        btnSignUp.setOnClickListener(
            SignInClickListener(this, 1)
        )
    }

    /** The code of each UpdateActions constant, by ordinal: 1 goes on, 2 and 3 show the update dialog. */
    object UpdateActionsSwitchMap {
        @JvmField
        val actionCodes = intArrayOf(1, 2, 3)
    }
}
