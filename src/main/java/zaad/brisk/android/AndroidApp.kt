package zaad.brisk.android

import android.app.Application
import android.content.Context

/** The application: the one instance and its context, for the code that reaches them statically. */
class AndroidApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
    }

    companion object {
        lateinit var instance: AndroidApp
        lateinit var appContext: Context
    }
}
