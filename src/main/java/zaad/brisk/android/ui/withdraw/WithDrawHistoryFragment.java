/*
 * Lists the captain's withdraw requests one page at a time and lets a pending one be cancelled or
 * opened. onViewCreated binds the adapter and its two click handlers, routes swipe-to-refresh
 * through TaskDispatcher kind 22, calls loadData and only then builds the pager. loadData turns
 * the refresh spinner on and starts GetWithdrawHistoryCoroutine for the current page. Its LiveData
 * starts as LOADING, and WithdrawHistoryObserver receives the result. The pager and loadData share
 * page, isLastPage and the spinner: the spinner doubles as the "loading" flag, and isLastPage
 * stops further pages. View lookups go through a map that is emptied when the view is destroyed.
 */
package zaad.brisk.android.ui.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseScreenFragment;
import app.base.BaseViewModel;
import app.dialogs.AppExtensionsKt;
import app.dispatch.TaskDispatcher;
import app.network.ViewModelFactory;
import app.withdraw.GetWithdrawHistoryCoroutine;
import app.withdraw.HistoryCancelRequestCallback;
import app.withdraw.WithDrawHistoryViewModel;
import app.withdraw.WithdrawAdapter;
import app.withdraw.WithdrawHistoryObserver;

import com.paginate.Paginate;

import data.Resource;

import delivery.brisk.android.R;

import java.util.LinkedHashMap;


/**
 * The captain's withdraw requests, newest first, a page at a time (scrolling near the end loads
 * the next page until the last one), reloaded by swipe-to-refresh. A pending request can be
 * cancelled from its row after a confirmation; its arrow opens the request's detail.
 */
public final class WithDrawHistoryFragment extends BaseScreenFragment {

    public ViewModelFactory viewModelFactory;

    public WithDrawHistoryViewModel viewModel;

    public final WithdrawAdapter adapter = new WithdrawAdapter();

    /**
     * Page the next request asks for, counted from 0; onLoadMore raises it before loading and
     * reloadHistory resets it.
     */
    public int page;

    /**
     * While true, the pager reports everything loaded and never calls onLoadMore again.
     */
    public boolean isLastPage;

    /**
     * View id (boxed Integer) to view; emptied in onDestroyView so a recreated view never gets the
     * old hierarchy's views.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public final Paginate.Callbacks paginationListener = new Paginate.Callbacks() {
        @Override
        public final boolean isLoading() {
            // loadData switches the spinner on, so while a page is in flight the pager treats it
            // as loading and asks for no other page.
            return ((SwipeRefreshLayout) findCachedViewById(R.id.swipeRefresh)).isRefreshing();
        }

        @Override
        public final void onLoadMore() {
            // With page 0 shown, scrolling near the end requests page 1, then 2, and so on.
            page++;
            loadData();
        }

        @Override
        public final boolean hasLoadedAllItems() {
            return isLastPage;
        }
    };

    /**
     * Requests the history page `page`; page 0 replaces the list, later pages are appended.
     */
    public final void loadData() {
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipeRefresh)).setRefreshing(true);
        MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
        BaseViewModel.launchIo(viewModel, new GetWithdrawHistoryCoroutine(viewModel, page, liveData, null));
        // Each call observes a fresh LiveData with the view's lifecycle, so observation ends when
        // the view is destroyed.
        liveData.observe(getViewLifecycleOwner(), new WithdrawHistoryObserver(this, 0));
    }

    /**
     * Starting from page 0 makes the result replace the list rather than be appended.
     */
    public final void reloadHistory() {
        page = 0;
        loadData();
    }

    @Override
    public final void setUp() {
        getDependencies().inject(this);
    }

    @Override
    public final void onScreenActive() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs viewModelFactory to be injected by now; the provider is scoped to this fragment,
        // so the same view model is returned while the fragment lives.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(WithDrawHistoryViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_withdraw_history, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        // Cancel asks for confirmation first; only the dialog's positive action,
        // HistoryCancelRequestCallback, gets the transaction.
        adapter.withdrawClickListener = transaction -> AppExtensionsKt.showAlertDialog(requireContext(), getString(R.string.alert),
                getString(R.string.confirm_cancel_withdraw_msg), getString(R.string.cancel_request),
                new HistoryCancelRequestCallback(transaction, this), getString(R.string.dont_cancel_request));
        // The tapped transaction is passed to the detail screen under the "withdraw_HISTORY"
        // extra.
        adapter.listener = (row, transaction) -> {
            Intent intent = new Intent(requireContext(), WithdrawDetailActivity.class);
            intent.putExtra("withdraw_HISTORY", transaction);
            startActivity(intent);
        };
        ((SwipeRefreshLayout) findCachedViewById(R.id.swipeRefresh)).setOnRefreshListener(new TaskDispatcher(22, this));
        // Loading starts before the pager is built, so the pager does not ask for a next page first.
        loadData();
        // Next-page loading triggers when the last visible row is within 2 of the end; no spinner
        // row is added to the list.
        Paginate.with(recyclerView, paginationListener).setLoadingTriggerThreshold(2).addLoadingListItem(false).build();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super so nothing looked up during teardown stays cached.
        clearCache();
    }

    @Override
    public final void clearCache() {
        viewCache.clear();
    }

    /**
     * Returns null before the view exists; misses are not cached, so a later call looks again.
     */
    public final View findCachedViewById(int id) {
        // The int id is boxed to match the map's Integer keys.
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }
}
