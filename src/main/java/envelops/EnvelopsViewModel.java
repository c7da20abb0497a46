package envelops;

import app.base.BaseViewModel;

import services.CaptainService;

import zaad.brisk.android.AndroidApp;

/**
 * Holds the service the envelope loaders use for the inbox and for one envelope.
 */
public final class EnvelopsViewModel extends BaseViewModel {
    public final CaptainService service;

    public EnvelopsViewModel(AndroidApp androidApp, CaptainService captainService) {
        super(androidApp);
        this.service = captainService;
    }
}
