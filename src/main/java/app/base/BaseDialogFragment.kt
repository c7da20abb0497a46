package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.di.AppComponent
import app.dialogs.androidApp

/**
 * Base of the app's dialogs that this class sets up: inject() runs before the subclass's onCreate
 * body, setupViews() once the view exists, and the subclass clears its view cache when the view
 * goes. getAndroidApp() is the host activity.
 */
abstract class BaseDialogFragment : DialogFragment() {

    @JvmField
    val component: Lazy<AppComponent> = lazy { androidApp.getAppComponent() }

    open fun inject() {}

    abstract fun setupViews()

    abstract fun clearViewCache()

    fun getAndroidApp(): BaseActivity = requireActivity() as BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
