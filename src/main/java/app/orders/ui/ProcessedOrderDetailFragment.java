/*
 * Shows the detail of a processed order: header, gift and notes markers, a list of language
 * metadata items, and the order's tasks sorted with RankComparator. onCreate builds the
 * OrdersViewModel from the factory. onViewCreated binds the layout, sets visibility from the
 * order, starts a detail fetch through FetchOrderDetailCoroutine whose LiveData a TaskDispatcher
 * observes, then calls bindOrder. bindOrder fills the views when order is set and otherwise starts
 * another fetch. Views found through the cache belong to one view lifetime, and onDestroyView
 * clears the cache.
 */
package app.orders.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;

import allocation.click.FetchOrderDetailCoroutine;
import allocation.click.OrdersViewModel;
import app.base.BaseFragment;
import app.base.NavigationClickListener;
import app.base.BaseViewModel;
import app.binding.AbstractOrderBinding;
import app.dialogs.AppExtensionsKt;
import app.dispatch.TaskDispatcher;
import app.network.ViewModelFactory;
import app.tasks.adapter.OrderTaskAdapter;
import kotlin.collections.CollectionsKt;
import delivery.brisk.android.R;
import kotlin.jvm.internal.Intrinsics;
import sorting.RankComparator;
import data.Resource;

import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.OrderTask;

public final class ProcessedOrderDetailFragment extends BaseFragment {

    /**
     * orderId is what the fetches request; order may be null at construction, in which case
     * bindOrder fetches instead of binding.
     */
    public final int orderId;
    public Order order;
    public final OrderTaskAdapter taskAdapter;
    public final LanguageListAdapter languageAdapter;
    /**
     * Set in onViewCreated and read through getBinding, which throws while it is unset.
     */
    public AbstractOrderBinding binding;
    public final LinkedHashMap viewIdCache = new LinkedHashMap();
    public OrdersViewModel ordersViewModel;
    public ViewModelFactory viewModelFactory;

    public ProcessedOrderDetailFragment(int orderId, Order order) {
        this.orderId = orderId;
        this.order = order;
        this.languageAdapter = new LanguageListAdapter();
        this.taskAdapter = new OrderTaskAdapter();
    }

    @Override
    public void inject() {
        getComponent().inject(this);
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void clearViewCache() {
        viewIdCache.clear();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setUp();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // viewModelFactory must be set before onCreate runs; a null factory throws
        // UninitializedPropertyAccessException.
        ViewModelFactory factory = viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // Scoped to this fragment, so the provider returns the same OrdersViewModel while the
        // fragment lives.
        ordersViewModel = new ViewModelProvider(this, factory).get(OrdersViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.dialog_order_processed_detail, viewGroup, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AbstractOrderBinding bind = DataBindingUtil.bind(view);
        // With no binding the method returns before any listener, fetch or bindOrder call.
        if (bind == null) {
            return;
        }
        binding = bind;
        getBinding().expandButton.setOnClickListener(new NavigationClickListener(16, this));
        // The gift icon is shown only when isGiftOrder is true; a null order or flag hides it.
        if (Intrinsics.areEqual(order != null ? order.isGiftOrder() : null, true)) {
            getBinding().statusIcon.setVisibility(View.VISIBLE);
        } else {
            getBinding().statusIcon.setVisibility(View.GONE);
        }
        Object notes = order != null ? order.getNotes() : null;
        // Notes count as present only when their text form is non-empty, so null or "" hide the
        // details layout.
        if (notes != null && !Intrinsics.areEqual(String.valueOf(notes), "")) {
            getBinding().detailsLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().detailsLayout.setVisibility(View.GONE);
        }
        OrdersViewModel viewModel = ordersViewModel;
        if(viewModel == null){
            Intrinsics.throwUninitializedPropertyAccessException("ordersViewModel");
            throw null;
        }
        // The LiveData starts in LOADING, so its first value, delivered once observation starts,
        // reports loading.
        MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
        BaseViewModel.launchIo(viewModel, new FetchOrderDetailCoroutine(viewModel, orderId, liveData, null));
        // Observing with the fragment as lifecycle owner delivers values only while it is started,
        // and drops the observer when it is destroyed.
        liveData.observe(this, new TaskDispatcher(11, this));
        bindOrder();
    }

    public final AbstractOrderBinding getBinding() {
        AbstractOrderBinding bind = this.binding;
        if (bind != null) {
            return bind;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void bindOrder() {
        // With no order yet, the same fetch-and-observe steps as onViewCreated run again, each
        // with its own LiveData.
        if (this.order == null) {
            OrdersViewModel viewModel = ordersViewModel;
            if(viewModel == null){
                Intrinsics.throwUninitializedPropertyAccessException("ordersViewModel");
                throw null;
            }
            MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
            BaseViewModel.launchIo(viewModel, new FetchOrderDetailCoroutine(viewModel, orderId, liveData, null));
            liveData.observe(this, new TaskDispatcher(11, this));
        } else {
            OrderTaskAdapter orderTaskAdapter = taskAdapter;
            // The order is stored on the task adapter first; its tasks are later read back from
            // there.
            orderTaskAdapter.order = this.order;
            AbstractOrderBinding abstractOrderBinding = getBinding();
            abstractOrderBinding.bind(this.order);
            Order order2 = abstractOrderBinding.mOrder;
            // Language metadata comes from the binding's order; without one, replaceItems gets
            // null.
            List metaData = order2 != null ? order2.getCurrentLanguageMetaData() : null;
            LanguageListAdapter languageListAdapter = languageAdapter;
            languageListAdapter.replaceItems(metaData);
            abstractOrderBinding.itemsList.setAdapter(languageListAdapter);
            Order order3 = orderTaskAdapter.order;
            if (order3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("order");
                throw null;
            }
            List<OrderTask> tasks = order3.getTasks();

            // Tasks are sorted by RankComparator into a new list before display; a null task list
            // is passed on as null.
            orderTaskAdapter.replaceItems(tasks != null ? CollectionsKt.sortedWith(tasks, new RankComparator()) : null);
            RecyclerView recyclerView = abstractOrderBinding.extrasList;
            recyclerView.setAdapter(orderTaskAdapter);
            Object[] objArr = new Object[1];
            Order order4 = abstractOrderBinding.mOrder;
            objArr[0] = order4 != null ? order4.getBackendNo() : null;
            // The backend number is the single format argument of backend_id; a missing order
            // passes null.
            String backendId = getString(R.string.backend_id, objArr);

            abstractOrderBinding.headerTitle.setText(backendId);
            AppExtensionsKt.addDividerDecoration(recyclerView, R.dimen.spacing_zero, R.dimen.spacing_x_small);
        }
    }

    // Always looks up the progress view; the id argument is not used.
    public final View findProgressView(int id) {
        View view = (View) viewIdCache.get(R.id.progress);
        if (view == null && (view = getView()) != null && (view = view.findViewById(R.id.progress)) != null) {
            viewIdCache.put(R.id.progress, view);
        }
        return view;
    }
}
