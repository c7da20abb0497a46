/*
 * Hands each activity its dependencies from the parent AppComponent. The BaseActivity overload
 * sets four shared services from AppComponent providers, plus a home view model that
 * activityModule builds from a view-model factory. Every other overload runs it first and then,
 * except for LocationInfoActivity, stores a view-model factory in that activity's own field.
 */
package app.di;

import services.AuthRepository;
import services.OrdersService;
import app.base.BaseActivity;
import app.module.ActivityModule;
import captain.location.LocationController;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import zaad.brisk.android.ui.HomeActivity;
import zaad.brisk.android.ui.SignInActivity;
import zaad.brisk.android.ui.changePassword.ChangePasswordActivity;
import zaad.brisk.android.ui.common.LocationInfoActivity;
import zaad.brisk.android.ui.envelop.EnvelopDetailActivity;
import zaad.brisk.android.ui.envelop.EnvelopsListingActivity;
import zaad.brisk.android.ui.onboarding.SignUpActivity;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;
import zaad.brisk.android.ui.splash.SplashActivity;
import zaad.brisk.android.ui.support.AddSupportTicketActivity;
import zaad.brisk.android.ui.support.ZenDeskChatActivity;
import zaad.brisk.android.ui.withdraw.WithdrawDetailActivity;

/**
 * The per-activity component (AppComponent.plus(ActivityModule)): sets BaseActivity's fields and
 * each activity's own view-model factory.
 */
public final class ActivityComponent {
    /**
     * Supplies every provider and the viewModelFactory() calls used below.
     */
    private final AppComponent appComponent;
    private final ActivityModule activityModule;

    /**
     * Package-private, so only code in app.di can create it with its parent component and module.
     */
    ActivityComponent(AppComponent appComponent, ActivityModule activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    /**
     * Overloads are picked by the compile-time type, so an activity passed as a BaseActivity gets
     * only these fields and no factory of its own.
     */
    public void inject(BaseActivity activity) {
        activity.setAuthService((AuthRepository) appComponent.authRepositoryProvider.get());
        activity.setOrdersService((OrdersService) appComponent.ordersServiceProvider.get());
        activity.setRemoteConfig((FirebaseRemoteConfig) appComponent.remoteConfigProvider.get());
        activity.setLocationManagerController((LocationController) appComponent.locationControllerProvider.get());
        // activityModule is used only here, to turn a factory into the home view model.
        activity.setHomeViewModel(activityModule.provideHomeViewModel(appComponent.viewModelFactory()));
    }

    public void inject(SplashActivity activity) {
        // The cast selects the BaseActivity overload. Calling inject(activity) without it would
        // resolve to this same method and recurse until the stack overflows.
        inject((BaseActivity) activity);
        activity.viewModelFactory = appComponent.viewModelFactory();
    }

    public void inject(SignInActivity activity) {
        inject((BaseActivity) activity);
        activity.viewModelFactory = appComponent.viewModelFactory();
    }

    public void inject(SignUpActivity activity) {
        inject((BaseActivity) activity);
        activity.viewModelFactory = appComponent.viewModelFactory();
    }

    public void inject(ChangePasswordActivity activity) {
        inject((BaseActivity) activity);
        activity.viewModelFactory = appComponent.viewModelFactory();
    }

    /**
     * LocationInfoActivity receives only the base fields; no view-model factory is set.
     */
    public void inject(LocationInfoActivity activity) {
        inject((BaseActivity) activity);
    }

    public void inject(HomeActivity activity) {
        inject((BaseActivity) activity);
        activity.viewModelFactory = appComponent.viewModelFactory();
    }

    public void inject(ProcessOrderActivity activity) {
        inject((BaseActivity) activity);
        activity.viewModelFactory = appComponent.viewModelFactory();
    }

    public void inject(EnvelopsListingActivity activity) {
        inject((BaseActivity) activity);
        activity.viewModelFactory = appComponent.viewModelFactory();
    }

    public void inject(EnvelopDetailActivity activity) {
        inject((BaseActivity) activity);
        activity.viewModelFactory = appComponent.viewModelFactory();
    }

    public void inject(AddSupportTicketActivity activity) {
        inject((BaseActivity) activity);
        // This activity and ZenDeskChatActivity name the field vmFactory rather than
        // viewModelFactory, so renaming either side must be mirrored here.
        activity.vmFactory = appComponent.viewModelFactory();
    }

    public void inject(ZenDeskChatActivity activity) {
        inject((BaseActivity) activity);
        activity.vmFactory = appComponent.viewModelFactory();
    }

    public void inject(WithdrawDetailActivity activity) {
        inject((BaseActivity) activity);
        activity.viewModelFactory = appComponent.viewModelFactory();
    }
}
