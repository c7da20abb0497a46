/*
 * Base fragment for screens that ties lifecycle callbacks to subclass hooks: onCreate logs the
 * switch and calls setUp, onResume calls onScreenActive, and onDestroyView empties the
 * per-fragment cache. It also lazily exposes the app's dependency component and the host activity
 * as BaseActivity, and wires any toolbar's navigation button to back.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.logging.AppLog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.di.AppComponent
import app.dialogs.androidApp
import delivery.brisk.android.R

abstract class BaseScreenFragment : Fragment() {

    /**
     * Lives as long as the fragment but is emptied whenever its view is destroyed.
     */
    val cache: MutableMap<String, Any> = mutableMapOf()

    open fun clearCache() {
        cache.clear()
    }

    abstract fun onScreenActive()


    /**
     * Logs the screen switch, then calls [setUp].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.logEvent("SCREEN_SWITCHED", javaClass.name)
        super.onCreate(savedInstanceState)
        setUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    abstract fun setUp()

    override fun onResume() {
        super.onResume()
        onScreenActive()
    }

    val dependencies: AppComponent by lazy {
        androidApp.getAppComponent()
    }

    val baseActivity: BaseActivity by lazy {
        // Requires an attached host that is a BaseActivity; otherwise the cast throws.
        activity as BaseActivity
    }

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        baseActivity.remoteConfig
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call skips layouts that have no toolbar id.
        view.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }


    open fun refreshChildFragments() {
        // Only BaseScreenFragment children are visited; the recursion descends through nested children.
        childFragmentManager.fragments.forEach {
            (it as? BaseScreenFragment)?.refreshChildFragments()
        }
    }
}
