package app.dialogs

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.FutureTarget
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import delivery.brisk.android.BuildConfig
import delivery.brisk.android.R

import app.di.GlideApp
import app.ui.decoration.SpacingItemDecoration
import app.utils.dpToPx

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import zaad.brisk.android.AndroidApp
import zaad.brisk.android.models.AppUpdate
import zaad.brisk.android.models.DeviceInfo
import zaad.brisk.android.models.UserInfo
import zaad.brisk.android.services.CaptainLocationMonitoringService

import zendesk.core.Zendesk

/**
 * Animates from the button's current rotation to 180 degrees when rotate is true, or back to 0
 * otherwise, over 300 ms. A second call with the same flag therefore leaves the button where it
 * is.
 */
fun animateRotation(img: ImageButton, rotate: Boolean) {
    ObjectAnimator.ofFloat(
        img, "rotation", if (rotate) 180f else 0f
    ).setDuration(300).start()
}

/**
 * Through JvmOverloads, Java callers get overloads that drop the trailing defaulted parameters.
 * The negative button is added only when negativeButton is non-null, and each click runs its
 * optional callback.
 */
@JvmOverloads
fun Context.showAlertDialog(
    title: String,
    message: String,
    positiveButton: String,
    positiveClickListener: (() -> Unit)? = null,
    negativeButton: String? = null,
    negativeCallback: (() -> Unit)? = null,
    cancelable: Boolean = true,
) {
    val builder = AlertDialog.Builder(this)
    builder.setIcon(R.mipmap.ic_launcher_round)
    builder.setMessage(message).setPositiveButton(positiveButton) { _, _ ->
        positiveClickListener?.invoke()
    }
    negativeButton?.let {
        builder.setNegativeButton(it) { _, _ -> negativeCallback?.invoke() }
    }
    builder.setTitle(title)
    builder.setCancelable(cancelable)
    // The button colours are set on the dialog that show() returns, because getButton only reaches
    // the buttons once the dialog has been created.
    builder.show().apply {
        getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED)
        getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE)
    }
}

/**
 * inset and padding are dimension resource ids, not pixels. For example, if they resolve to 16 px
 * and 8 px, the divider is inset 16 px on the left and right and 8 px above and below. Each call
 * adds another decoration, so calling it twice draws the divider twice.
 */
fun RecyclerView.addDividerDecoration(inset: Int, padding: Int) {
    val background = AppCompatResources.getDrawable(
        context, R.drawable.horizontal_divider
    )
    val topPadding = resources.getDimensionPixelSize(padding)
    val startPadding = resources.getDimensionPixelSize(inset)
    val inset = InsetDrawable(background, startPadding, topPadding, startPadding, topPadding)
    val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    dividerItemDecoration.setDrawable(inset)
    addItemDecoration(dividerItemDecoration)
}

/**
 * Supplies spacing resource ids as defaults and passes them on to addDividerDecoration.
 */
fun RecyclerView.addDefaultDividerDecoration(inset: Int = R.dimen.spacing_x_medium, padding: Int = R.dimen.spacing_x_small) {
    this.addDividerDecoration(inset, padding)
}

/**
 * Centers the title of the toolbar across its full width.
 */
@SuppressLint("SuspiciousIndentation")
fun Toolbar.centerToolbarTitle() {
    // Takes the first AppCompatTextView child as the title view. If the toolbar has no such child
    // yet, for example before a title is set, nothing changes.
    var toolbarTitleTextView: TextView? = null
    for (i in 0 until childCount) {
        // getChildAt returns null only for an index out of range, which the loop bound already
        // excludes.
        val childAt = getChildAt(i) ?: throw IndexOutOfBoundsException()
        if (childAt is AppCompatTextView) {
            toolbarTitleTextView = childAt
            break
        }
    }
    if (toolbarTitleTextView != null) {
        toolbarTitleTextView.apply {
            gravity = Gravity.CENTER
            // The title is stretched to the full width with no start margin, so centred gravity
            // centres it across the toolbar. The end margin is the toolbar's horizontal screen
            // position, which is 0 when the toolbar starts at the screen's left edge.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                marginStart = 0
                val location = IntArray(2)
                this@centerToolbarTitle.getLocationOnScreen(location)
                marginEnd = location[0]
            }
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
    }
}

/**
 * Converts using the context of the binding's root view.
 */
fun ViewBinding.dpToPixels(dp: Int): Int {
    return dpToPx(dp, root.context)
}

/**
 * Passing attachToRoot as false gives the view this parent's layout params without adding it, so
 * the caller decides when to attach it.
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

/**
 * A null imageUrl passes a null model, so Glide shows the fallback drawable. roundRadius is a
 * dimension resource id that is handed to RoundedImageTarget.
 */
@JvmOverloads
fun ImageView.loadImage(
    imageUrl: String?, roundRadius: Int = R.dimen.spacing_zero, @DrawableRes placeholder: Int = R.drawable.fallback_image_drawable
) {
    val imgUrl: Any? = imageUrl?.let {
        // A URL containing "placehold" is loaded as a GlideUrl built with a LazyHeaders instance;
        // every other URL is loaded as a plain string.
        if (it.contains("placehold")) {
            GlideUrl(it, LazyHeaders.Builder().build())
        } else {
            it
        }
    }
    GlideApp.with(context).asBitmap().load(imgUrl).fallback(placeholder)
        .into(RoundedImageTarget(this, roundRadius))
}

/**
 * Stored user info is cleared first, so it is gone even if the Zendesk step fails. runCatching
 * absorbs any exception, including the one from !! when no provider exists.
 */
fun Context.unregisterPushDevice() {
    saveUserInfo(null)
    runCatching {
        val provider = Zendesk.INSTANCE.provider()!!
        val callBack = ZendeskVoidCallback()
        provider.pushRegistrationProvider().unregisterDevice(callBack)
    }
}

/**
 * Submits a background load of a size by size pixel bitmap and reports the result through
 * BitmapCallback. The caller keeps the returned FutureTarget to wait on or cancel the load.
 */
fun Context.loadImageTarget(url: String?, callback: (Bitmap) -> Unit, size: Int): FutureTarget<Bitmap> =
    GlideApp.with(this).asBitmap().load(url).listener(BitmapCallback(callback)).submit(size, size)

/**
 * A null update is written as an empty string, which savedAppUpdate reads back as null because
 * Gson returns null for empty input.
 */
fun AndroidApp.saveAppUpdate(appUpdate: AppUpdate?) {
    getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit {
        putString("AppUpdate", appUpdate?.let {
            Gson().toJson(appUpdate)
        } ?: "")
    }
}

/**
 * Writes into the same "UserInfo" preferences file that every helper here uses, under its own key.
 */
fun AndroidApp.saveDeviceInfo(deviceInfo: DeviceInfo) {
    getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit {
        val toJson = Gson().toJson(deviceInfo)
        putString("deviceInfo", toJson)
    }
}

/**
 * For null, Gson writes the text "null", which savedUserInfo parses back to null.
 */
fun Context.saveUserInfo(userInfo: UserInfo?) {
    getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit {
        putString("UserInfo", Gson().toJson(userInfo))
    }
}

/**
 * A null flag is treated as not verified.
 */
fun TextView.setVerifiedIndicator(isVerified: Boolean?) {
    val isVerified = isVerified ?: false
    if (isVerified) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.ic_done_24, 0
        )
        setTypeface(typeface, Typeface.BOLD)
    } else {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        // A normal variant is created first because setTypeface with the NORMAL style keeps a
        // typeface that is already bold unchanged.
        setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
    }
}

/**
 * res is a string resource id; the snackbar uses the long duration.
 */
fun View.showSnackbar(res: Int) {
    Snackbar.make(this, res, Snackbar.LENGTH_LONG).show()
}

fun FragmentActivity.startActivityWithTransition(
    intent: Intent, vararg sharedElements: Pair<View, String>
) {
    // Each Pair holds a view and its transition name, which the started activity matches to
    // animate the shared elements.
    val options = ActivityOptions.makeSceneTransitionAnimation(this, *sharedElements)
    startActivity(intent, options.toBundle())
}

/**
 * Reads the attached EditText's text on each access. With no EditText, the null is turned into the
 * text "null".
 */
val TextInputLayout.inputText: String
    get() = editText?.text.toString()

fun Context.showToastResource(@StringRes res: Int) {
    Toast.makeText(this, this.getString(res), Toast.LENGTH_SHORT).show()
}

fun Context.showToastText(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * The resource dimensions are truncated to whole pixels, so 12.7 px becomes 12. This variant
 * passes HORIZONTAL, while the grid variant below passes VERTICAL.
 */
fun RecyclerView.addLinearSpacingDecoration(horizontal: Int, vertical: Int) {
    this.addItemDecoration(
        SpacingItemDecoration(
            this.resources.getDimension(horizontal).toInt(),
            this.resources.getDimension(vertical).toInt(),
            RecyclerView.HORIZONTAL,
        )
    )
}

fun RecyclerView.addGridSpacingDecoration(horizontal: Int, vertical: Int) {
    this.addItemDecoration(
        SpacingItemDecoration(
            this.resources.getDimension(horizontal).toInt(),
            this.resources.getDimension(vertical).toInt(),
            RecyclerView.VERTICAL,
        )
    )
}

/**
 * For example, 5 March at 14:07 in an English locale gives "Mar 05 at 02:07 PM". uppercase()
 * forces the AM/PM marker to capitals, and a null date returns null.
 */
fun Date?.formatDateTime(): String? {
    if (this == null) return null
    val date = SimpleDateFormat("MMM dd", Locale.getDefault()).format(this)
    val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(this).uppercase()
    return "$date at $time"
}

/**
 * Month and day are zero-padded, so 5 March 2021 gives "2021-03-05". Digits follow the default
 * locale.
 */
fun Date.formatDate(): String {
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(this)
    return date
}

/**
 * Uses the default locale, so 3.14159f becomes "3.14" or "3,14" depending on the device's locale.
 */
fun Float.formatTwoDecimals(): String {
    return String.format("%.2f", this)
}

/**
 * Must be read only while the fragment is attached; with no activity, null is cast to AndroidApp
 * and the cast throws.
 */
inline val Fragment.androidApp: AndroidApp
    get() = activity?.application as AndroidApp

/**
 * A missing key yields "" and so null, the same result as a cleared update. The JSON is parsed
 * again on every read.
 */
val AndroidApp.savedAppUpdate: AppUpdate?
    get() {
        return Gson().fromJson(
            getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("AppUpdate", ""), AppUpdate::class.java
        )
    }

/**
 * Only reads the value; it is null when nothing has been stored.
 */
val Context.firebaseToken: String?
    get() = getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("firebaseToken", null)

/**
 * The id itself is the preferences key. A path is returned only if its file still exists;
 * otherwise the stale entry is removed, since putString with null deletes the key, and null is
 * returned.
 */
fun Context.getStoredFilePath(id: String): String? {
    return getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString(id, null)
        ?.let {
            if (File(it).exists()) {
                it
            } else {
                // Removing file from shared preference if file is deleted from storage
                getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit {
                    putString(id, null)
                }
                null
            }
        }
}

/**
 * Builds an android.resource URI from the package name and the raw resource id, which MediaPlayer
 * can open.
 */
val Context.notificationSound: Uri
    get() = Uri.parse("android.resource://" + packageName + "/" + R.raw.captain_audio_alert)

val AndroidApp.uuid: String?
    get() = getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("UUID", null)

/**
 * Null when the key is missing or when the stored value is the text "null".
 */
val Context.savedUserInfo: UserInfo?
    get() = Gson().fromJson(
        getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("UserInfo", null), UserInfo::class.java
    )

/**
 * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
 */
fun Context.dialPhone(phoneNumber: String) {
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
    startActivity(intent)
}

/**
 * Defaults to false when the flag has never been stored.
 */
val Context.isReferralAllowed: Boolean
    get() = getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getBoolean("isReferralAllowed", false)

/**
 * Compares the class name of each running service reported by ActivityManager against
 * CaptainLocationMonitoringService. On newer Android versions getRunningServices reports only the
 * caller's own services, which covers this app's own service.
 */
val Context.isLocationServiceRunning: Boolean
    @Suppress("DEPRECATION")
    get() {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (CaptainLocationMonitoringService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

/**
 * Places "lat,lng" in the search query, e.g. query=24.7,46.6, and lets any app that handles the
 * URL open it.
 */
fun Context.openMaps(lat: Float?, lng: Float?) {
    val gmmIntentUri = Uri.parse("https://www.google.com/maps/search/?api=1&query=" + lat + "," + lng)
    val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    startActivity(intent)
}

fun Context.openUrl(url: String?) {
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    startActivity(browserIntent)
}

fun Context.playNotificationSound() {
    // Sound plays only in the two production flavors; in every other flavor this does nothing.
    if (BuildConfig.FLAVOR == "Production" || BuildConfig.FLAVOR == "ProductionPlaystore") {
        val mp = MediaPlayer.create(this, notificationSound)
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (volume != maxVolume) {
            // Raises the music stream to its maximum volume and shows the volume UI. The previous
            // volume is not restored afterwards.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI)
        }
        // The player releases itself once playback finishes, so the caller keeps no reference to
        // it.
        mp.setOnCompletionListener { it.release() }
        mp.start()
    }
}
