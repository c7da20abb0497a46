package app.logging

import android.util.Log

/**
 * The app's own logger: tagged messages (errors with their throwable) and named events such as
 * "SCREEN_SWITCHED" with the screen's class name.
 */
object AppLog {

    @JvmStatic
    @JvmOverloads
    fun log(tag: String, message: String?, throwable: Throwable? = null, priority: Int = if (throwable == null) Log.DEBUG else Log.ERROR) {
        Log.println(priority, tag, message.toString() + if (throwable != null) "\n" + Log.getStackTraceString(throwable) else "")
    }

    @JvmStatic
    fun logEvent(name: String, value: String) {
        Log.i("AppLog", "$name: $value")
    }
}
