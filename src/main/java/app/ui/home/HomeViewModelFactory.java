/*
 * Dagger factory that builds a new HomeViewModel on every get(), taking the app, CaptainService
 * and AuthRepository from their providers at that moment.
 */
package app.ui.home;

import dagger.internal.Factory;
import javax.inject.Provider;
import services.AuthRepository;
import services.CaptainService;

import zaad.brisk.android.AndroidApp;

public final class HomeViewModelFactory implements Factory {
    public final Provider<AndroidApp> appProvider;
    public final Provider<CaptainService> serviceProvider;
    public final Provider<AuthRepository> authServiceProvider;

    @Override
    public final Object get() {
        // Every provider is queried on each call, so whether instances are shared depends on how
        // each provider is scoped.
        AndroidApp androidApp = this.appProvider.get();
        CaptainService captainService = this.serviceProvider.get();
        AuthRepository authRepository = this.authServiceProvider.get();
        return new HomeViewModel(androidApp, captainService, authRepository);
    }

    public HomeViewModelFactory(Provider<AndroidApp> appProvider, Provider<CaptainService> serviceProvider, Provider<AuthRepository> authServiceProvider) {
        this.appProvider = appProvider;
        this.serviceProvider = serviceProvider;
        this.authServiceProvider = authServiceProvider;
    }
}
