/*
 * View model that holds the app, CaptainService and AuthRepository, which this package's request
 * bodies read directly through its fields. updateStatus starts a status change through launchIo
 * with UpdateStatusContinuation and hands back LiveData that reports the outcome.
 */
package app.ui.home;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import data.Resource;
import services.AuthRepository;
import services.CaptainService;

import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.models.captian.CaptainStatus;

public final class HomeViewModel extends BaseViewModel {
    public final AndroidApp app;
    public final CaptainService service;
    public final AuthRepository authService;

    public final MutableLiveData<Resource<Object>> updateStatus(CaptainStatus captainStatus) {
        Intrinsics.checkNotNullParameter(captainStatus, "status");
        // The LiveData already holds LOADING when it is returned. A caller observing it therefore
        // sees LOADING first, then the success or error posted by UpdateStatusContinuation.
        MutableLiveData liveData = new MutableLiveData(new Resource(Resource.Status.LOADING, "loading"));
        BaseViewModel.launchIo(this, new UpdateStatusContinuation(this, captainStatus, liveData, null));
        return liveData;
    }

    public HomeViewModel(AndroidApp androidApp, CaptainService captainService, AuthRepository authRepository) {
        super(androidApp);
        Intrinsics.checkNotNullParameter(androidApp, "app");
        Intrinsics.checkNotNullParameter(captainService, "service");
        Intrinsics.checkNotNullParameter(authRepository, "authService");
        this.app = androidApp;
        this.service = captainService;
        this.authService = authRepository;
    }
}
