package captain;

import app.base.BaseViewModel;

import services.CaptainService;

import zaad.brisk.android.AndroidApp;

/**
 * The view model the component builds with the captain's service (ServiceViewModelFactory id 1).
 */
public final class CaptainViewModel extends BaseViewModel {
    public final CaptainService captainService;

    public CaptainViewModel(AndroidApp app, CaptainService captainService) {
        super(app);
        this.captainService = captainService;
    }
}
