/*
 * Holds the CaptainService that the wallet fetch continuations call; the error-message mapping
 * used by ErrorConsumer comes from BaseViewModel.
 */
package app.wallet;

import services.CaptainService;
import app.base.BaseViewModel;

import zaad.brisk.android.AndroidApp;

public final class WalletViewModel extends BaseViewModel {
    public final CaptainService captainService;

    public WalletViewModel(AndroidApp androidApp, CaptainService captainService) {
        super(androidApp);
        this.captainService = captainService;
    }
}
