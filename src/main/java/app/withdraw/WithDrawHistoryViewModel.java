/*
 * Holds the CaptainService in a public field that the withdrawal coroutine classes read directly;
 * error-message mapping is inherited.
 */
package app.withdraw;

import app.base.BaseViewModel;
import services.CaptainService;

import zaad.brisk.android.AndroidApp;

public final class WithDrawHistoryViewModel extends BaseViewModel {
    public final CaptainService service;
    public WithDrawHistoryViewModel(AndroidApp app, CaptainService captainService) {
        super(app);

        this.service = captainService;
    }
}
