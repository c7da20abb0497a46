package zaad.brisk.android.models

import android.os.Build
import delivery.brisk.android.BuildConfig

/**
 * This device as the server knows it. The defaults describe the device and app version the app
 * runs on, so a saved copy that differs from DeviceInfo(installationUid) has to be sent again.
 */
data class DeviceInfo(
    var model: String? = Build.MODEL,
    var osVersion: Int = Build.VERSION.SDK_INT,
    var installationUid: String? = null,
    var appVersion: Int = BuildConfig.VERSION_CODE,
) {
    constructor(installationUid: String?) : this(model = Build.MODEL, installationUid = installationUid)
}
