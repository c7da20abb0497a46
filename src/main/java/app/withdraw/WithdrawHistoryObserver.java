/*
 * Reacts to Resource updates for the withdrawal history screen by driving the fragment's refresh
 * spinner, toasts, list adapter and empty card. Kind 0 handles a loaded history page. Any other
 * kind handles the result of an action by reloading the history on success. In every kind, LOADING
 * turns the spinner on, and ERROR or SUCCESS turns it off.
 */
package app.withdraw;

import android.content.Context;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialogs.AppExtensionsKt;
import app.network.ApiResponse;
import data.Resource;

import delivery.brisk.android.R;

import java.util.List;

import zaad.brisk.android.ui.withdraw.WithDrawHistoryFragment;

public final class WithdrawHistoryObserver implements Observer {
    @Override
    public final void onChanged(Object o) {
        WithDrawHistoryFragment fragment = this.fragment;
        // Kind 0 expects data to be an ApiResponse page; other kinds never read data.
        switch (this.kind) {
            case 0: {
                Resource result = (Resource) o;
                // Any other status is ignored.
                switch (result.status) {
                    case Resource.Status.ERROR: {
                        ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefresh)).setRefreshing(false);
                        String msg = result.message;
                        // A toast needs both a message and an attached fragment; if getContext is
                        // null, only the spinner is stopped.
                        if (msg != null) {
                            Context context = fragment.getContext();
                            if (context != null) {
                                AppExtensionsKt.showToastText(context, msg);
                            }
                        }
                        break;
                    }
                    case Resource.Status.SUCCESS: {
                        ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefresh)).setRefreshing(false);
                        ApiResponse body = (ApiResponse) result.data;
                        // Pages are zero-based, so with totalPages 3 the last page is 2, and
                        // loading page 2 sets isLastPage. A null body gives 0, which marks page 0
                        // as last.
                        int lastPage = body != null ? body.totalPages - 1 : 0;
                        int page = fragment.page;
                        fragment.isLastPage = lastPage == page;
                        // Later pages are appended to the adapter. Page 0 replaces the whole list
                        // and also decides whether the empty card is visible.
                        if (page > 0) {
                            // With a null body, addItems receives null here.
                            fragment.adapter.addItems(body != null ? body.items : null);
                        } else {
                            List item = body != null ? body.items : null;
                            View cardView = (CardView) fragment.findCachedViewById(R.id.emptyView);
                            // The empty card shows only when the list is null or empty.
                            cardView.setVisibility(item == null || item.isEmpty() ? View.VISIBLE : View.GONE);
                            fragment.adapter.replaceItems(item);
                        }
                        break;
                    }
                    case Resource.Status.LOADING:
                        ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefresh)).setRefreshing(true);
                        break;
                }
                break;
            }
            // Used for action results, where success only means the history may have changed.
            default: {
                Resource result = (Resource) o;
                switch (result.status) {
                    case Resource.Status.ERROR: {
                        ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefresh)).setRefreshing(false);
                        String msg = result.message;
                        if (msg != null) {
                            Context context = fragment.getContext();
                            if (context != null) {
                                AppExtensionsKt.showToastText(context, msg);
                            }
                        }
                        break;
                    }
                    case Resource.Status.SUCCESS:
                        ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefresh)).setRefreshing(false);
                        // The spinner is stopped first, then reloadHistory starts a fresh history
                        // load on the fragment.
                        fragment.reloadHistory();
                        break;
                    case Resource.Status.LOADING:
                        ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipeRefresh)).setRefreshing(true);
                        break;
                }
                break;
            }
        }
    }
    private final int kind;
    private final WithDrawHistoryFragment fragment;

    public WithdrawHistoryObserver(WithDrawHistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
