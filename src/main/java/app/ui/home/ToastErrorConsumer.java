/*
 * Error callback shared by the referral request (kind 0) and the status request (kind 1). Both are
 * built over the LiveData their caller observes.
 */
package app.ui.home;

import androidx.lifecycle.MutableLiveData;

import app.base.ResourcePoster;
import data.Resource;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a Throwable into text through mapErrorMessage and posts it to liveData as an error.
 * Every kind runs the same steps.
 */
public final class ToastErrorConsumer implements Consumer {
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
                // obj must be a Throwable, since a Single only passes errors to this consumer.
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                final String message = homeViewModel.mapErrorMessage(it);
                // If mapErrorMessage returned null, this check would throw instead of posting the
                // ERROR.
                Intrinsics.checkNotNullParameter(message, "msg");
                ResourcePoster.post(Resource.Status.ERROR, message, liveData);
                break;
            default:
                Throwable it2 = (Throwable) obj;
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                final String message2 = homeViewModel.mapErrorMessage(it2);
                Intrinsics.checkNotNullParameter(message2, "msg");
                ResourcePoster.post(Resource.Status.ERROR, message2, liveData);
                break;
        }
    }

    public ToastErrorConsumer(MutableLiveData liveData, HomeViewModel homeViewModel, int kind) {
        this.kind = kind;
        this.liveData = liveData;
        this.viewModel = homeViewModel;
    }
}
