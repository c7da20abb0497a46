/*
 * Shows active orders in a RecyclerView backed by OrderListAdapter and reloads them when the
 * screen resumes, on swipe-to-refresh, when child fragments are refreshed, and when a local
 * broadcast matching orderAcceptedFilter arrives. onCreate builds OrdersViewModel from the
 * injected factory, so viewModelFactory must be set before onCreate or it throws. loadOrders
 * launches FetchOrdersAction through launchIo and observes a fresh LiveData with the view
 * lifecycle. Both receivers are registered in onResume and unregistered in onPause, so they only
 * react while the fragment is resumed. Views are looked up once through findCachedView, and that
 * cache is dropped in onDestroyView.
 */
package app.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.LinkedHashMap;

import app.order.timeline.OrderListAdapter;
import app.base.BaseActivity;
import app.base.BaseScreenFragment;
import app.base.BaseViewModel;
import app.base.ItemClickListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import delivery.brisk.android.R;
import app.dispatch.TaskDispatcher;
import allocation.click.FetchOrdersAction;
import allocation.click.OrdersViewModel;
import data.Resource;
import app.network.ViewModelFactory;

import zaad.brisk.android.models.Order;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

public final class ActiveOrdersFragment extends BaseScreenFragment {
    /**
     * Set in onCreate; loadOrders throws an uninitialized-property exception if it runs before
     * that.
     */
    public OrdersViewModel ordersViewModel;

    public ViewModelFactory viewModelFactory;
    public final OrderListAdapter adapter = new OrderListAdapter();
    /**
     * Maps a view id to the View found for it. It is only valid for the current view hierarchy,
     * which is why onDestroyView clears it.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Reloads the whole list for any broadcast it receives and ignores the intent's contents.
     */
    public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ActiveOrdersFragment.this.loadOrders();
        }
    };
    public final BroadcastReceiver orderUpdateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A null intent or a missing ORDER_ID extra leaves the list untouched.
            String stringExtra = intent != null ? intent.getStringExtra("ORDER_ID") : null;
            if (stringExtra != null) {
                // The extra must be a decimal integer string, because parseInt throws
                // NumberFormatException before the adapter is redrawn.
                Integer.parseInt(stringExtra);
                // Redraws every row, not only the row for the order that changed.
                ActiveOrdersFragment.this.adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public final void refreshChildFragments() {
        super.refreshChildFragments();
        loadOrders();
        // Besides reloading the orders, this also asks the host activity to refresh the working
        // status.
        getBaseActivity().refreshWorkingStatus();
    }

    @Override
    public final void setUp() {
        getDependencies().inject(this);
    }

    @Override
    public final void onScreenActive() {
        // Clicking a row opens ProcessOrderActivity with the order's id and the order object. An
        // order whose id is null is ignored.
        ItemClickListener<Order> itemClickListener = new ItemClickListener<Order>() {
            @Override
            public final void onItemClick(View view, Order order) {
                Intrinsics.checkNotNullParameter(view, "view");
                Number id = order.getId();
                if (id != null) {
                    // The Number is narrowed with intValue, so a Long 42 becomes 42, while values
                    // outside the int range wrap around.
                    int intValue = id.intValue();
                    ActiveOrdersFragment activeOrdersFragment = ActiveOrdersFragment.this;
                    Intent intentPutExtra = new Intent(activeOrdersFragment.getContext(), ProcessOrderActivity.class).putExtra("ORDER_ID", intValue).putExtra("ORDER_OBJECT", order);
                    Intrinsics.checkNotNullExpressionValue(intentPutExtra, "Intent(context, ProcessO\u2026xtra(ORDER_OBJECT, order)");
                    activeOrdersFragment.startActivity(intentPutExtra);
                }
            }
        };
        this.adapter.listener = itemClickListener;
    }

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view, or looks it up under the root view and caches it. It returns null
     * when there is no root view yet or the id is absent. Misses are not cached, so a later call
     * tries the lookup again.
     */
    public final View findCachedView(int id) {
        LinkedHashMap<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            // The view model lives in this fragment's own ViewModelStore, so it is shared by every
            // call made on this fragment.
            OrdersViewModel ordersViewModel = new ViewModelProvider(this, viewModelFactory).get(OrdersViewModel.class);
            this.ordersViewModel = ordersViewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
    }

    public final void loadOrders() {
        OrdersViewModel ordersViewModel = this.ordersViewModel;
        if (ordersViewModel != null) {
            // The LiveData starts in LOADING, so the observer sees that state as soon as it
            // attaches, before the fetch result is posted.
            MutableLiveData liveData = new MutableLiveData(new Resource(Resource.Status.LOADING, "loading"));
            BaseViewModel.launchIo(ordersViewModel, new FetchOrdersAction(ordersViewModel, liveData, null));
            // Each call creates a new LiveData and a new observer tied to the view lifecycle.
            // getViewLifecycleOwner throws if no view exists at that moment.
            liveData.observe(getViewLifecycleOwner(), new TaskDispatcher(7, this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ordersViewModel");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from ProcessOrderActivity shows fresh orders.
        loadOrders();
        Context context = getContext();
        if (context != null) {
            // Registration is skipped when there is no context. onPause unregisters the same two
            // receivers, which keeps the registrations paired.
            LocalBroadcastManager.getInstance(context).registerReceiver(this.refreshReceiver, BaseActivity.orderAcceptedFilter);
            LocalBroadcastManager.getInstance(context).registerReceiver(this.orderUpdateReceiver, BaseActivity.chatMessageFilter);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_active_orders, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Both casts assume the layout contains these ids. A null lookup would throw when the
        // adapter or refresh listener is set.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.setAdapter(this.adapter);
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefresh)).setOnRefreshListener(new TaskDispatcher(17, this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so they are dropped to avoid reusing
        // them with a new view.
        clearCache();
    }

    @Override
    public final void onPause() {
        super.onPause();
        Context context = getContext();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.refreshReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.orderUpdateReceiver);
        }
    }
}
