package zaad.brisk.android.models

import java.io.Serializable

/**
 * A push message as handed to the open screens: its deep link, its type (e.g. "chat") and, for an
 * order message, whether the order is being returned.
 */
class PayLoad : Serializable {
    var deeplink: String? = null
    var type: String? = null
    var isReturnable: Boolean? = null
}
