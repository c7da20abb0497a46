/*
 * Cancels the withdrawal shown in a detail activity when invoked as a no-argument function. It
 * reads the activity's transaction and view model, then starts a cancel coroutine that writes into
 * a fresh LiveData. The activity observes that LiveData for the outcome.
 */
package app.withdraw;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import data.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import withdraw.WithdrawDetailObserver;

import zaad.brisk.android.models.WithdrawTransaction;
import zaad.brisk.android.ui.withdraw.WithdrawDetailActivity;

public final class CancelRequestCallback extends Lambda implements Function0 {
    public final WithdrawDetailActivity activity;

    public CancelRequestCallback(WithdrawDetailActivity withdrawDetailActivity) {
        super(0);
        this.activity = withdrawDetailActivity;
    }

    @Override
    public final Object invoke() {
        WithDrawHistoryViewModel viewModel;
        WithdrawDetailActivity withdrawDetailActivity = this.activity;
        WithdrawTransaction withdrawTransaction = withdrawDetailActivity.withdraw;
        if (withdrawTransaction == null) {
            Intrinsics.throwUninitializedPropertyAccessException("withdraw");
            throw null;
        }
        // A transaction without an id cannot be cancelled, so the callback returns without
        // touching the view model.
        Number id = withdrawTransaction.getId();
        if (id == null) {
            return Unit.INSTANCE;
        }
        int idInt = id.intValue();
        viewModel = withdrawDetailActivity.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The LiveData starts in LOADING, so the observer sees a loading state first. The same
        // instance goes to the coroutine and is observed with the activity as lifecycle owner.
        MutableLiveData liveData = new MutableLiveData(new Resource(Resource.Status.LOADING, "loading"));
        BaseViewModel.launchIo(viewModel, new CancelTransactionCoroutine(viewModel, idInt, liveData, null));
        liveData.observe(withdrawDetailActivity, new WithdrawDetailObserver(withdrawDetailActivity, 0));
        return Unit.INSTANCE;
    }
}
