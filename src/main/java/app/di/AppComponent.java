/*
 * Joins the app's factories into one object graph and lets fragments, dialogs, the messaging
 * service and activities pull their dependencies from it. The constructor builds every provider
 * once, in dependency order, and wraps the app-wide ones in DoubleCheck so each is created on its
 * first get() and reused after. The view-model creators go into a map that backs one shared
 * ViewModelFactory. Every inject method writes that factory, or the auth repository, straight into
 * a field, so it must run before the target reads that field.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import allocation.click.AllocationDialog;
import allocation.click.OrdersViewModel;
import app.auth.AuthViewModel;
import app.bank.BankSelectionDialogFragment;
import app.countryselection.CountrySelectionDialog;
import app.module.ActivityModule;
import app.network.ServiceProvider;
import app.network.ViewModelFactory;
import app.orders.ui.DeleteAccountDialog;
import app.orders.ui.ProcessedOrderDetailFragment;
import app.ui.home.ActiveOrdersFragment;
import app.ui.home.HomeViewModel;
import app.ui.home.HomeViewModelFactory;
import app.ui.home.ReadyToWorkDialogFragment;
import app.wallet.WalletViewModel;
import app.withdraw.WithDrawHistoryViewModel;
import app.withdraw.WithdrawDialogFragment;
import dagger.internal.DoubleCheck;
import envelops.EnvelopsViewModel;
import support.SupportViewModel;
import support.ui.TicketTypeDetailFragment;
import services.AuthRepository;
import services.CaptainService;
import zaad.brisk.android.MyFirebaseMessagingService;
import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.ui.about.MyAccountFragment;
import zaad.brisk.android.ui.home.OrdersFragment;
import zaad.brisk.android.ui.orders.OrderHistoryFragment;
import zaad.brisk.android.ui.referralProgram.ReferYourFriendFragment;
import zaad.brisk.android.ui.support.SupportFragment;
import zaad.brisk.android.ui.wallet.WalletFragment;
import zaad.brisk.android.ui.withdraw.WithDrawHistoryFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The app-wide component, written by hand in the shape Dagger generates: it joins the factories
 * (ApplicationProvider, ServiceFactory, ServiceProvider, the view-model factories) into one graph,
 * keeps the app-scoped objects (Retrofit, the services, the location controller) as single
 * instances, sets the injected fields of fragments and dialogs, and makes an ActivityComponent
 * for each activity.
 */
public final class AppComponent {
    final Provider<AndroidApp> appProvider;
    /**
     * These providers are raw, so callers cast what get() returns, as with CaptainService for
     * EnvelopsViewModel and AuthRepository for the messaging service.
     */
    final Provider applicationContextProvider;
    final Provider remoteConfigProvider;
    final Provider retrofitProvider;
    final Provider authRepositoryProvider;
    final Provider captainServiceProvider;
    final Provider ordersServiceProvider;
    final Provider supportServiceProvider;
    final Provider locationControllerProvider;
    final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Covers the raw Provider<Map> cast that builds the view-model factory below.
     */
    @SuppressWarnings("unchecked")
    public AppComponent(AppModule appModule) {
        // Java rejects reading a final field before it is assigned, so each provider here is built
        // only after the providers it receives.
        appProvider = new ApplicationProvider(appModule, 0);
        applicationContextProvider = new ApplicationProvider(appModule, 1);
        // DoubleCheck.provider keeps the first get() result and returns it on every later call,
        // which makes each wrapped object a single instance for the whole component.
        remoteConfigProvider = DoubleCheck.provider(new ServiceProvider(1, appModule));
        retrofitProvider = DoubleCheck.provider(new ServiceProvider(2, appModule));
        // All four services share the one cached retrofitProvider; the last argument selects which
        // object this ServiceFactory builds.
        authRepositoryProvider = DoubleCheck.provider(new ServiceFactory(appModule, retrofitProvider, 0));
        captainServiceProvider = DoubleCheck.provider(new ServiceFactory(appModule, retrofitProvider, 1));
        ordersServiceProvider = DoubleCheck.provider(new ServiceFactory(appModule, retrofitProvider, 2));
        supportServiceProvider = DoubleCheck.provider(new ServiceFactory(appModule, retrofitProvider, 3));
        // The location controller receives the application-context provider, not the Retrofit
        // provider the services use.
        locationControllerProvider = DoubleCheck.provider(new ServiceFactory(appModule, applicationContextProvider, 4));
        // A LinkedHashMap keeps insertion order, and ViewModelFactory's superclass fallback walks
        // entries in that order. For example, asking it for ViewModel.class itself matches
        // OrdersViewModel first, because it is the first entry.
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new LinkedHashMap<>();
        creators.put(OrdersViewModel.class, new allocation.click.ServiceViewModelFactory(appProvider, ordersServiceProvider, 0));
        creators.put(AuthViewModel.class, new allocation.click.ServiceViewModelFactory(appProvider, authRepositoryProvider, 2));
        creators.put(SupportViewModel.class, new allocation.click.ServiceViewModelFactory(appProvider, supportServiceProvider, 3));
        creators.put(WalletViewModel.class, new allocation.click.ServiceViewModelFactory(appProvider, captainServiceProvider, 4));
        // The default id takes its two providers in the other order: the service first.
        creators.put(WithDrawHistoryViewModel.class, new allocation.click.ServiceViewModelFactory(captainServiceProvider, appProvider, 5));
        // This factory also serves ActivityModule, which asks for HomeViewModel through an
        // activity's ViewModelProvider.
        creators.put(HomeViewModel.class, new HomeViewModelFactory(appProvider, captainServiceProvider, authRepositoryProvider));
        // The services are read when the lambda runs, not here, and every call builds a new
        // EnvelopsViewModel.
        creators.put(EnvelopsViewModel.class, () -> new EnvelopsViewModel(appProvider.get(), (CaptainService) captainServiceProvider.get()));
        // The map is handed over through a lambda, so the factory is created on the first
        // viewModelFactory() call and then reused.
        viewModelFactoryProvider = DoubleCheck.provider(new ServiceProvider(0, (Provider<Map>) () -> creators));
    }

    /**
     * Each call returns a new ActivityComponent bound to this component and the given module;
     * nothing is cached here.
     */
    public ActivityComponent plus(ActivityModule activityModule) {
        return new ActivityComponent(this, activityModule);
    }

    /**
     * Returns the same factory instance on every call after the first.
     */
    public ViewModelFactory viewModelFactory() {
        return viewModelFactoryProvider.get();
    }

    /**
     * Assigns only the field. BaseWithdrawDialog shows the required order: injection runs before
     * super.onCreate, ahead of any code that reads the factory.
     */
    public void inject(ActiveOrdersFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(OrdersFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(ReadyToWorkDialogFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(AllocationDialog fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(DeleteAccountDialog fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(ProcessedOrderDetailFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(CountrySelectionDialog fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(BankSelectionDialogFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(WithdrawDialogFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(WalletFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(MyAccountFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(ReferYourFriendFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    /**
     * This fragment and TicketTypeDetailFragment take the same shared factory through a field
     * named vmFactory.
     */
    public void inject(SupportFragment fragment) {
        fragment.vmFactory = viewModelFactory();
    }

    public void inject(TicketTypeDetailFragment fragment) {
        fragment.vmFactory = viewModelFactory();
    }

    public void inject(OrderHistoryFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    public void inject(WithDrawHistoryFragment fragment) {
        fragment.viewModelFactory = viewModelFactory();
    }

    /**
     * The service gets the same cached auth repository that AuthViewModel and HomeViewModel
     * receive.
     */
    public void inject(MyFirebaseMessagingService service) {
        service.setAuthService((AuthRepository) authRepositoryProvider.get());
    }
}
