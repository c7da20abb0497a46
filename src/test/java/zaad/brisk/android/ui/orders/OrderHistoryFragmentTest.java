/*
 * Drives the order-history screen inside HomeActivity under Robolectric against a Backend test
 * server, with a captain signed in before each test. openHistory opens the history from the
 * navigation drawer and waits until it is the nav host's current destination. It then opens and
 * dismisses the date picker, hands the range straight to the picker's confirm listener, and waits
 * for the first page. The tests seed finished orders on the server by date and check paging, the
 * empty view and the details screen.
 */
package zaad.brisk.android.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.binding.OrderItemBinding;
import app.orders.ui.DatePickerResultListener;
import app.orders.ui.ProcessedOrderDetailFragment;
import delivery.brisk.android.R;
import testing.Backend;
import zaad.brisk.android.ui.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryFragmentTest {
    private Backend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn(false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Date day(int month, int dayOfMonth) {
        // clear() zeroes every other field, milliseconds included, so the same arguments always
        // give the same instant. Setting the hour to noon keeps that instant well inside its UTC
        // day.
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(2024, month, dayOfMonth, 12, 0);
        return calendar.getTime();
    }

    /** Opens the history from the drawer, picks the range with the app bar's date button, waits for its first page. */
    private OrderHistoryFragment openHistory(Date from, Date to) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_order_history, 0);
        OrderHistoryFragment history = backend.waitFor(() -> {
            // The nav host's primary navigation fragment is the destination on screen. The wait
            // ends only once it is an OrderHistoryFragment whose view exists.
            Fragment current = ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
            return current instanceof OrderHistoryFragment && current.getView() != null ? (OrderHistoryFragment) current : null;
        });
        View dateButton = home.findViewById(R.id.btnSelectDate);
        dateButton.performClick();
        MaterialDatePicker<?> picker = backend.waitFor(() -> (MaterialDatePicker<?>) history.getChildFragmentManager().findFragmentByTag("DatePicker"));
        // The picker is opened to check that the date button shows it under the "DatePicker" tag,
        // then dismissed; the range it would produce is given to the app's listener directly.
        picker.dismiss();
        // what the picker hands its confirm listener: the range's UTC midnights
        new DatePickerResultListener(history, dateButton).onPositiveButtonClick(new Pair<>(from.getTime() / 86_400_000L * 86_400_000L, to.getTime() / 86_400_000L * 86_400_000L));
        waitForPage(history);
        return history;
    }

    private void waitForPage(OrderHistoryFragment history) {
        // A page counts as loaded once the SwipeRefreshLayout has stopped refreshing.
        backend.waitFor(() -> !((SwipeRefreshLayout) history.requireView().findViewById(R.id.swipeRefresh)).isRefreshing());
    }

    @Test
    public void aRangeOfSeveralPagesListsAllItsOrdersAndStops() {
        // The 23 orders on 1 to 23 March fall inside the range, while the February and April
        // orders lie outside it and must not be listed.
        for (int i = 0; i < 23; i++) {
            backend.server.addFinishedOrder(backend.email, day(Calendar.MARCH, 1 + i));
        }
        backend.server.addFinishedOrder(backend.email, day(Calendar.FEBRUARY, 20));
        backend.server.addFinishedOrder(backend.email, day(Calendar.APRIL, 20));
        OrderHistoryFragment history = openHistory(day(Calendar.MARCH, 1), day(Calendar.MARCH, 31));
        RecyclerView list = history.requireView().findViewById(R.id.recyclerView);

        // Scrolling to the last row asks for the next page. Six scrolls are more than this range
        // needs, so the later ones check that loading stops instead of adding rows.
        for (int scroll = 0; scroll < 6; scroll++) {
            list.scrollToPosition(history.adapter.getItemCount() - 1);
            waitForPage(history);
        }

        assertEquals(23, history.adapter.getItemCount());
        assertTrue(history.isLastPage);
        // The page counter rests at 2 once all 23 orders have arrived and isLastPage is set.
        assertEquals(2, history.page);
    }

    @Test
    public void aRangeWithoutOrdersShowsTheEmptyView() {
        backend.server.addFinishedOrder(backend.email, day(Calendar.MARCH, 5));
        OrderHistoryFragment history = openHistory(day(Calendar.MAY, 1), day(Calendar.MAY, 31));

        assertEquals(0, history.adapter.getItemCount());
        // No order lies in May, so the list stays empty and the empty view is shown.
        assertEquals(View.VISIBLE, history.requireView().findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void detailsOpenTheOrdersTasks() {
        int orderId = backend.server.addFinishedOrder(backend.email, day(Calendar.MARCH, 5));
        OrderHistoryFragment history = openHistory(day(Calendar.MARCH, 1), day(Calendar.MARCH, 31));
        RecyclerView list = history.requireView().findViewById(R.id.recyclerView);
        View row = backend.waitFor(() -> list.findViewHolderForAdapterPosition(0)).itemView;

        // The row's details button is reached through the row's data binding, which holds the same
        // views the adapter binds.
        DataBindingUtil.<OrderItemBinding>getBinding(row).detailsButton.performClick();

        ProcessedOrderDetailFragment detail = backend.waitFor(() -> {
            ProcessedOrderDetailFragment shown = (ProcessedOrderDetailFragment) history.getChildFragmentManager().findFragmentByTag("ProcessedOrderDetailFragment");
            // The detail fragment counts as ready only when it is attached under its tag, has a
            // view, and its task adapter has loaded tasks.
            return shown != null && shown.getView() != null && shown.taskAdapter.getItemCount() > 0 ? shown : null;
        });
        assertEquals(orderId, (int) detail.order.getId());
        // The detail shows the clicked order, with one task row for each task the server holds for
        // it.
        assertEquals(backend.server.order(orderId).getAsJsonArray("tasks").size(), detail.taskAdapter.getItemCount());
    }
}
