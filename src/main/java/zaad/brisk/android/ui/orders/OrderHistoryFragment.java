package zaad.brisk.android.ui.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.paginate.Paginate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import allocation.click.FetchOrdersHistoryAction;
import allocation.click.OrdersViewModel;
import app.base.BaseScreenFragment;
import app.base.BaseViewModel;
import app.base.ItemClickListener;
import app.dispatch.TaskDispatcher;
import app.network.ViewModelFactory;
import app.orders.ui.CompletedOrderAdapter;
import app.orders.ui.DatePickerResultListener;
import app.orders.ui.ProcessedOrderDetailFragment;
import data.Resource;
import delivery.brisk.android.R;
import kotlin.jvm.internal.Intrinsics;
import zaad.brisk.android.models.Order;

/**
 * The captain's finished orders in a date range, a page at a time. The app bar's date button picks
 * the range, scrolling near the end loads the next page until the last one, pull to refresh starts
 * again from the first page, and a row's details button opens the order's detail dialog.
 */
public final class OrderHistoryFragment extends BaseScreenFragment {
    public ViewModelFactory viewModelFactory;
    public OrdersViewModel ordersViewModel;
    public final CompletedOrderAdapter adapter = new CompletedOrderAdapter();
    /**
     * The page the next request asks for, from 0. TaskDispatcher kind 10 replaces the list for
     * page 0 and appends later pages; kind 18 (pull to refresh) resets it to 0.
     */
    public int page;
    public boolean isLastPage;
    /**
     * The picked range (null: no bound), sent as the days they fall on.
     */
    public Date fromDate;
    public Date toDate;
    public Paginate paginate;

    public final Paginate.Callbacks pagingCallbacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            page++;
            loadData();
        }

        @Override
        public boolean isLoading() {
            return ((SwipeRefreshLayout) requireView().findViewById(R.id.swipeRefresh)).isRefreshing();
        }

        @Override
        public boolean hasLoadedAllItems() {
            return isLastPage;
        }
    };

    @Override
    public void setUp() {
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
        ordersViewModel = new ViewModelProvider(this, factory).get(OrdersViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.listener = new ItemClickListener() {
            @Override
            public void onItemClick(View row, Object item) {
                Order order = (Order) item;
                Integer id = order.getId();
                new ProcessedOrderDetailFragment(id != null ? id : 0, order).show(getChildFragmentManager(), "ProcessedOrderDetailFragment");
            }
        };
        ((SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh)).setOnRefreshListener(new TaskDispatcher(18, this));
        View dateButton = requireActivity().findViewById(R.id.btnSelectDate);
        if (dateButton != null) {
            dateButton.setVisibility(View.VISIBLE);
            dateButton.setOnClickListener(this::showDatePicker);
        }
        loadData();
        paginate = Paginate.with(recyclerView, pagingCallbacks).setLoadingTriggerThreshold(2).addLoadingListItem(false).build();
    }

    @Override
    public void onDestroyView() {
        paginate.unbind();
        View dateButton = requireActivity().findViewById(R.id.btnSelectDate);
        if (dateButton != null) {
            dateButton.setVisibility(View.GONE);
        }
        super.onDestroyView();
    }

    public void showDatePicker(View dateButton) {
        MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().setTitleText(R.string.select_dates).build();
        picker.addOnPositiveButtonClickListener(new DatePickerResultListener(this, dateButton));
        picker.show(getChildFragmentManager(), "DatePicker");
    }

    /**
     * Shows the picked range from its first page.
     */
    public void applyDateFilter() {
        page = 0;
        loadData();
    }

    /**
     * Requests the current page for the current range; the result goes to TaskDispatcher kind 10.
     */
    public void loadData() {
        ((SwipeRefreshLayout) requireView().findViewById(R.id.swipeRefresh)).setRefreshing(true);
        MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
        BaseViewModel.launchIo(ordersViewModel, new FetchOrdersHistoryAction(ordersViewModel, formatDay(fromDate), formatDay(toDate), page, liveData, null));
        liveData.observe(getViewLifecycleOwner(), new TaskDispatcher(10, this));
    }

    /**
     * The date picker gives UTC midnights, so the day is read in UTC.
     */
    public static String formatDay(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
