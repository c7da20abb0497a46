package app.module;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.network.ViewModelFactory;
import app.ui.home.HomeViewModel;

/**
 * What the activity component provides from its activity: the activity-scoped HomeViewModel.
 * kind is the id the class was merged under; each activity passes the same one.
 */
public final class ActivityModule {
    public final int kind;
    public final BaseActivity activity;

    public ActivityModule(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public HomeViewModel provideHomeViewModel(ViewModelFactory viewModelFactory) {
        return new ViewModelProvider(activity, viewModelFactory).get(HomeViewModel.class);
    }
}
