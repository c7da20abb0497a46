package app.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.di.AppComponent
import app.dialogs.androidApp

/**
 * Base of the app's dialog fragments that wire their views themselves: inject() runs before the
 * subclass's onCreate body (which reads the injected view-model factory); the subclass calls
 * setUp() once its views exist (usually from onActivityCreated), and clears its view cache when
 * the view goes.
 */
abstract class BaseFragment : DialogFragment() {

    abstract fun inject()

    abstract fun setupViews()

    abstract fun clearViewCache()

    val component: AppComponent
        get() = androidApp.getAppComponent()

    fun requireBaseActivity(): BaseActivity = requireActivity() as BaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    fun setUp() {
        setupViews()
    }

    /** The picker dialogs' window: full width, as tall as its content. */
    fun applyWindowStyle() {
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
