/*
 * Shows the wallet screen, a paged list of transactions plus the balance, with pull-to-refresh.
 * onCreate builds the view model from the injected factory, so setUp's injection must have run
 * first or onCreate throws. loadWallet starts two background fetches, each with its own LiveData
 * observed by a WalletObserver tagged 0 for transactions and 1 for balance. It runs once when the
 * view is created, and again on each load-more after currentPage is bumped. The refresh spinner
 * also serves as the paginator's loading flag, and views are reached through a cache that is
 * emptied in onDestroyView.
 */
package zaad.brisk.android.ui.wallet;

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

import data.Resource;

import delivery.brisk.android.R;

import app.dispatch.TaskDispatcher;

import app.network.ViewModelFactory;

import com.paginate.Paginate;

import com.paginate.recycler.LoadingListItemCreator;

import app.transactions.TransactionAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.wallet.FetchBalanceContinuation;
import app.wallet.FetchTransactionsContinuation;
import app.wallet.WalletObserver;
import app.wallet.WalletViewModel;

import java.util.LinkedHashMap;

import zaad.brisk.android.models.Wallet;

public final class WalletFragment extends BaseScreenFragment {

    public ViewModelFactory viewModelFactory;

    /**
     * Maps view ids to views found under the current root; emptied when the view is destroyed so
     * views from an old hierarchy are not reused.
     */
    public final LinkedHashMap viewCache;

    public WalletViewModel walletViewModel;

    public Wallet wallet;

    public final TransactionAdapter adapter;

    /**
     * Reported to the paginator as hasLoadedAllItems; while it is false, scrolling near the end
     * keeps asking for pages.
     */
    public boolean isLastPage;
    /**
     * Starts at 0 and grows by one per load-more.
     */
    public int currentPage;




    /**
     * Drives paging: each load-more request fetches the next page until isLastPage (all loaded) is true.
     */
    public final Paginate.Callbacks paginationListener = new Paginate.Callbacks() {
        @Override
        public final boolean isLoading() {
            // loadWallet turns the spinner on before fetching, so no further page is requested
            // while it stays on.
            return ((SwipeRefreshLayout) findCachedView(R.id.swipeRefresh)).isRefreshing();
        }

        @Override
        public final void onLoadMore() {
            // Incremented before loading so the fetch targets the next page, e.g. from 0 the first
            // load-more asks for page 1.
            currentPage++;
            loadWallet();
        }

        @Override
        public final boolean hasLoadedAllItems() {
            return isLastPage;
        }
    };


    public final void loadWallet() {
        ((SwipeRefreshLayout)findCachedView(R.id.swipeRefresh)).setRefreshing(true);
        WalletViewModel transactionsViewModel = this.walletViewModel;
        if (transactionsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walletViewModel");
            throw null;
        }
        // Read once here, so the fetch uses this page even if currentPage changes before it
        // finishes.
        int page = this.currentPage;
        // Both requests start out in the loading state until the view model posts a result
        MutableLiveData transactions = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
        BaseViewModel.launchIo(transactionsViewModel, new FetchTransactionsContinuation(transactionsViewModel, page, transactions, null));
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed even
        // if the fragment lives on.
        transactions.observe(getViewLifecycleOwner(), new WalletObserver(this, 0));
        WalletViewModel balanceViewModel = this.walletViewModel;
        if (balanceViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("walletViewModel");
            throw null;
        }
        MutableLiveData balance = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
        // The balance fetch takes no page, so every page load also fetches the balance again.
        BaseViewModel.launchIo(balanceViewModel, new FetchBalanceContinuation(balanceViewModel, balance, null));
        balance.observe(getViewLifecycleOwner(), new WalletObserver(this, 1));
    }


    @Override
    public void setUp() {
        // Fills the injected fields, including viewModelFactory, which onCreate needs.
        getDependencies().inject(this);
    }

    @Override
    public void onScreenActive() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelFactory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // Scoped to this fragment, so the same WalletViewModel is returned when the view is
        // rebuilt.
        walletViewModel = new ViewModelProvider(this, factory).get(WalletViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached here; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);


        RecyclerView recyclerView = (RecyclerView)findCachedView(R.id.recyclerView);

        // Must happen before the Paginate setup below, which throws if no adapter is set.
        recyclerView.setAdapter(this.adapter);

        this.loadWallet();

        ((SwipeRefreshLayout)findCachedView(R.id.swipeRefresh)).setOnRefreshListener(new TaskDispatcher(21, this ) );


        RecyclerView pagedView = (RecyclerView)this.findCachedView(R.id.recyclerView);
        Paginate.Callbacks callbacks = this.paginationListener;
        if (pagedView.getAdapter() == null) {
            throw new IllegalStateException("Adapter needs to be set!");
        }
        // No layout manager is set in this method, so one must already be on the RecyclerView.
        if (pagedView.getLayoutManager() == null) {
            throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
        }
        LoadingListItemCreator itemCreator = LoadingListItemCreator.DEFAULT;
        // Loading is triggered once the list scrolls within 2 items of its end; no loading row is
        // added to the list.
        Paginate.with(pagedView, callbacks).setLoadingTriggerThreshold(2).addLoadingListItem(false).setLoadingListItemCreator(itemCreator).build();

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public void clearCache() {
        this.viewCache.clear();
    }

    public View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        View view = (View)cache.get(viewId);
        if (view == null) {
            View root = this.getView();
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned.
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            // Only views that are found are cached; a missing id is looked up again on every call.
            if (view != null) {
                cache.put(viewId, view);
            }
        }

        return view;
    }

    public WalletFragment() {
        super();
        // Created once per fragment and reused each time the view is rebuilt.
        this.adapter = new TransactionAdapter();
        this.viewCache = new LinkedHashMap();
    }
}
