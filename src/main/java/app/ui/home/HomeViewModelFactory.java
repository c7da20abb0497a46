package app.ui.home;

import injection.InstanceFactory;
import providers.InstanceProvider;
import services.AuthRepository;
import services.CaptainService;

import zaad.brisk.android.AndroidApp;

/**
 * Builds a new HomeViewModel on every get. Each dependency is read from its provider at that
 * moment rather than held.
 */
public final class HomeViewModelFactory implements InstanceFactory {
    public final InstanceProvider<AndroidApp> appProvider;
    public final InstanceProvider<CaptainService> serviceProvider;
    public final InstanceProvider<AuthRepository> authServiceProvider;

    @Override
    public final Object get() {
        // A null from any provider fails HomeViewModel's constructor checks.
        AndroidApp androidApp = this.appProvider.get();
        CaptainService captainService = this.serviceProvider.get();
        AuthRepository authRepository = this.authServiceProvider.get();
        return new HomeViewModel(androidApp, captainService, authRepository);
    }

    public HomeViewModelFactory(InstanceProvider<AndroidApp> appProvider, InstanceProvider<CaptainService> serviceProvider, InstanceProvider<AuthRepository> authServiceProvider) {
        this.appProvider = appProvider;
        this.serviceProvider = serviceProvider;
        this.authServiceProvider = authServiceProvider;
    }
}
