/*
 * Receives the range picked in a Material date picker and applies it to the order history
 * fragment: it copies the start and end millisecond values into fromDate and toDate, runs the
 * fragment's date filter, then marks the anchor view selected.
 */
package app.orders.ui;

import android.view.View;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.util.Pair;
import zaad.brisk.android.ui.orders.OrderHistoryFragment;

public final class DatePickerResultListener implements MaterialPickerOnPositiveButtonClickListener {
    public final OrderHistoryFragment fragment;
    public final View anchorView;

    @Override
    public final void onPositiveButtonClick(Object obj) {
        Pair dateRange = (Pair) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Each end is a Long of epoch milliseconds; a null end leaves the fragment's previous date
        // in place.
        Long start = (Long) dateRange.first;
        fragment.fromDate = start != null ? new Date(start.longValue()) : fragment.fromDate;
        Long end = (Long) dateRange.second;
        fragment.toDate = end != null ? new Date(end.longValue()) : fragment.toDate;
        fragment.applyDateFilter();
        anchorView.setSelected(true);
    }

    public DatePickerResultListener(OrderHistoryFragment fragment, View view) {
        this.fragment = fragment;
        this.anchorView = view;
    }
}
