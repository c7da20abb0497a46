package app.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.base.BaseActivity;
import app.di.AppComponent;

import zaad.brisk.android.AndroidApp;

/**
 * Base of the withdraw dialog: injectDependencies() runs before the subclass's onCreate body (which
 * reads the injected view-model factory), setupListeners() once its views exist, and the subclass
 * clears its view cache when the view goes.
 */
public abstract class BaseWithdrawDialog extends DialogFragment {

    public abstract void injectDependencies();

    public abstract void setupListeners();

    public abstract void clearViewCache();

    /**
     * Nothing to observe here: the dialog observes each request where it starts it.
     */
    public void observeViewModel() {
    }

    public final AppComponent getComponent() {
        return ((AndroidApp) requireActivity().getApplication()).getAppComponent();
    }

    public final BaseActivity requireBaseActivity() {
        return (BaseActivity) requireActivity();
    }

    public final Context getFragmentContext() {
        return requireContext();
    }

    public final void dismissDialog() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }
}
