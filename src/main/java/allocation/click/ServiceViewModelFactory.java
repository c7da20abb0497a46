/*
 * Builds one of six view models on each get call, choosing by the providerId fixed at
 * construction. For ids 0 to 4, appProvider supplies the AndroidApp and dependencyProvider the
 * matching service or repository. Every other id builds a WithDrawHistoryViewModel.
 */
package allocation.click;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.AuthViewModel;

import app.withdraw.WithDrawHistoryViewModel;

import app.wallet.WalletViewModel;

import captain.CaptainViewModel;

import support.SupportViewModel;

import services.AuthRepository;
import services.CaptainService;
import services.OrdersService;
import services.SupportService;

import zaad.brisk.android.AndroidApp;

public final class ServiceViewModelFactory implements Factory {
    public final Provider appProvider;
    public final Provider dependencyProvider;
    /**
     * Picks the branch in get; the casts there must match what the two providers yield for that
     * id, or get throws ClassCastException.
     */
    public final int providerId;

    public ServiceViewModelFactory(Provider appProvider, Provider dependencyProvider, int providerId) {
        this.providerId = providerId;
        this.appProvider = appProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object get() {
        // Each call asks both providers again and returns a new view model, with nothing cached.
        // Example: with providerId 4 a CaptainService, the same dependency type as id 1, goes into
        // a WalletViewModel; an id such as 7 or -1 falls to the default.
        switch (this.providerId) {

            case 0:
                return new OrdersViewModel((AndroidApp) appProvider.get(), (OrdersService) dependencyProvider.get());

            case 1:
                return new CaptainViewModel((AndroidApp) appProvider.get(), (CaptainService) dependencyProvider.get());

            case 2:
                return new AuthViewModel((AndroidApp) appProvider.get(), (AuthRepository) dependencyProvider.get());

            case 3:
                return new SupportViewModel((AndroidApp) appProvider.get(), (SupportService) dependencyProvider.get());

            case 4:
                return new WalletViewModel((AndroidApp) appProvider.get(), (CaptainService) dependencyProvider.get());

            default: {
                // Here the two providers come in swapped order: the first supplies the service, the second the app.
                CaptainService captainService = (CaptainService) appProvider.get();
                AndroidApp app = (AndroidApp) dependencyProvider.get();
                return new WithDrawHistoryViewModel(app, captainService);
            }
        }
    }
}
