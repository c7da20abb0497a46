package withdraw;

import androidx.lifecycle.Observer;

import app.dialogs.AppExtensionsKt;
import app.withdraw.WithdrawHistoryIdComparator;

import data.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zaad.brisk.android.models.WithdrawHistory;
import zaad.brisk.android.models.WithdrawTransaction;
import zaad.brisk.android.ui.withdraw.WithdrawDetailActivity;

/**
 * Observes a request of the withdraw detail screen. Kind 1 is the detail fetch: the request and its
 * status history (oldest step first) are shown. Kind 0 is a cancel: on success the detail is fetched
 * again, so the screen shows the new status.
 */
public final class WithdrawDetailObserver implements Observer<Resource<WithdrawTransaction>> {
    public final WithdrawDetailActivity activity;
    public final int kind;

    public WithdrawDetailObserver(WithdrawDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Resource<WithdrawTransaction> result) {
        WithdrawDetailActivity activity = this.activity;
        switch (result.status) {
            case 0:
                activity.dismissLoading();
                AppExtensionsKt.showToastText(activity, String.valueOf(result.message));
                break;
            case 1:
                activity.dismissLoading();
                WithdrawTransaction transaction = result.data;
                if (transaction == null) {
                    break;
                }
                if (kind == 0) {
                    activity.loadTransaction();
                    break;
                }
                activity.withdraw = transaction;
                activity.getBinding().itemBinding.setTransaction(transaction);
                List<WithdrawHistory> history = transaction.getHistory() != null ? new ArrayList<>(transaction.getHistory()) : new ArrayList<>();
                Collections.sort(history, new WithdrawHistoryIdComparator<>());
                activity.getAdapter().replaceItems(history);
                break;
            case 2:
                activity.showLoading();
                break;
        }
    }
}
