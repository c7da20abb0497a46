package app.ui.home;

import androidx.appcompat.view.menu.r;
import androidx.lifecycle.MutableLiveData;

import callbacks.ValueConsumer;
import checks.NullChecks;

/**
 * Turns a Throwable into text through mapErrorMessage and passes that text with liveData to r.w.
 * Every kind runs the same steps.
 */
public final class ToastErrorConsumer implements ValueConsumer {
    public final int kind;
    public final MutableLiveData liveData;
    public final HomeViewModel viewModel;

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        MutableLiveData liveData = this.liveData;
        HomeViewModel homeViewModel = this.viewModel;
        switch (kind) {
            case 0:
                // obj must be a non-null Throwable. Anything else fails the cast or the null
                // check.
                Throwable it = (Throwable) obj;
                NullChecks.checkValue(it, "it");
                final String strMapErrorMessage = homeViewModel.mapErrorMessage(it);
                NullChecks.checkParameter(strMapErrorMessage, "msg");
                r.w(0, strMapErrorMessage, liveData);
                break;
            default:
                Throwable it2 = (Throwable) obj;
                NullChecks.checkValue(it2, "it");
                final String strMapErrorMessage2 = homeViewModel.mapErrorMessage(it2);
                NullChecks.checkParameter(strMapErrorMessage2, "msg");
                r.w(0, strMapErrorMessage2, liveData);
                break;
        }
    }

    public ToastErrorConsumer(MutableLiveData liveData, HomeViewModel homeViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = homeViewModel;
    }
}
