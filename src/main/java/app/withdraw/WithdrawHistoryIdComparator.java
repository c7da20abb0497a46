/*
 * Orders WithdrawHistory items by getId using compareValues, which puts null ids before non-null
 * ones.
 */
package app.withdraw;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import zaad.brisk.android.models.WithdrawHistory;

public final class WithdrawHistoryIdComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((WithdrawHistory) t).getId(), ((WithdrawHistory) t2).getId());
    }
}
