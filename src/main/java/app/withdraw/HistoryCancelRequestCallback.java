/*
 * Starts cancelling a withdraw transaction from the history screen and sends the result to the
 * fragment. It builds the result LiveData in the loading state, launches the cancel coroutine on
 * the view model's IO scope with that LiveData, then observes it under the fragment's view
 * lifecycle.
 */
package app.withdraw;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import data.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.models.WithdrawTransaction;
import zaad.brisk.android.ui.withdraw.WithDrawHistoryFragment;

public final class HistoryCancelRequestCallback extends Lambda implements Function0 {
    private final WithdrawTransaction transaction;
    private final WithDrawHistoryFragment fragment;

    public HistoryCancelRequestCallback(WithdrawTransaction transaction, WithDrawHistoryFragment fragment) {
        super(0);
        this.transaction = transaction;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // When the transaction has no id, no request is made and no observer is added.
        Number id = this.transaction.getId();
        if (id != null) {
            int transactionId = id.intValue();
            WithDrawHistoryViewModel viewModel = this.fragment.viewModel;
            // The data starts in the loading state, so the observer shows the spinner before any
            // response arrives.
            MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
            // The coroutine receives the same LiveData the fragment observes below, so its results
            // reach that observer.
            BaseViewModel.launchIo(viewModel, new CancelTransactionCoroutine(viewModel, transactionId, liveData, null));
            // The view lifecycle owner stops delivery once the fragment's view is destroyed.
            liveData.observe(this.fragment.getViewLifecycleOwner(), new WithdrawHistoryObserver(this.fragment, 1));
        }
        // Function0 must return a value, so Unit comes back on both paths.
        return Unit.INSTANCE;
    }
}
