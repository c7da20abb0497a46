package app.withdraw;

import java.util.Comparator;

import zaad.brisk.android.models.WithdrawHistory;

public final class WithdrawHistoryIdComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return y5.b_2.o(((WithdrawHistory) t).getId(), ((WithdrawHistory) t2).getId());
    }
}
