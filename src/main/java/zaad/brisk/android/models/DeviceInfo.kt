package zaad.brisk.android.models

import android.os.Build
import app.dialogs.firebaseToken
import delivery.brisk.android.BuildConfig
import zaad.brisk.android.AndroidApp

/**
 * This device as the server knows it. The defaults describe the device, the app version the app
 * runs on and the push token it keeps, so a saved copy that differs from DeviceInfo(installationUid)
 * has to be sent again.
 */
data class DeviceInfo(
    var model: String? = Build.MODEL,
    var osVersion: Int = Build.VERSION.SDK_INT,
    var installationUid: String? = null,
    var appVersion: Int = BuildConfig.VERSION_CODE,
    var firebaseToken: String? = AndroidApp.instance?.firebaseToken,
) {
    constructor(installationUid: String?) : this(model = Build.MODEL, installationUid = installationUid)
}
