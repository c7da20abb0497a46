/*
 * Change-password screen that builds an AuthViewModel from viewModelFactory, exposes it to
 * BaseActivity through getBaseViewModel, and wires the change-password button to a
 * NavigationClickListener. initViews performs injection through the activity component, and
 * viewCache memoizes view lookups by id.
 */
package zaad.brisk.android.ui.changePassword;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;

import app.auth.AuthViewModel;
import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.base.NavigationClickListener;
import delivery.brisk.android.R;
import app.network.ViewModelFactory;

public final class ChangePasswordActivity extends BaseActivity {

    public final LinkedHashMap viewCache = new LinkedHashMap();
    public ViewModelFactory viewModelFactory;
    /**
     * Null until onCreate assigns it, so getBaseViewModel returns null before then.
     */
    public AuthViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_password);
        ViewModelFactory factory = this.viewModelFactory;
        // The view model is built from viewModelFactory here, so that field has to be set before
        // this line runs.
        this.viewModel = new ViewModelProvider(this, factory).get(AuthViewModel.class);
        ((MaterialButton) findCachedView(R.id.btnChangePassword)).setOnClickListener(new NavigationClickListener(6, this));
    }

    @Override
    public final void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public final BaseViewModel getBaseViewModel() {
        return this.viewModel;
    }

    // Looks up a view by id, caching what it finds.
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(Integer.valueOf(id));
        if (view == null) {
            View foundView = findViewById(id);
            if (foundView != null) {
                cache.put(Integer.valueOf(id), foundView);
                view = foundView;
            } else {
                view = null;
            }
        }
        return view;
    }
}
