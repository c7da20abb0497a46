/*
 * Exercises the home screen against an in-process server. setUp signs the captain in offline,
 * marks battery optimisation as ignored and grants fine location. Each test opens home through
 * openHome, which waits for a laid-out OrdersFragment and stores the activity in the home field
 * used by later helpers. Tests cover the ready-to-work switch and its failure path, the drawer
 * header and envelope chip, the notReadyToWork deep link and the active-order list. They also
 * cover allocation offers, which arrive from the server or through handleDeepLink payloads and are
 * queued so that one AllocationDialog shows at a time.
 */
package zaad.brisk.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import allocation.click.AllocationDialog;
import app.di.AppModule;
import app.network.ServiceProvider;
import app.order.timeline.OrderListAdapter;
import app.ui.home.ActiveOrdersFragment;
import app.ui.home.ReadyToWorkDialogFragment;
import delivery.brisk.android.R;
import delivery.brisk.android.databinding.RowOrderBinding;
import retrofit2.Retrofit;
import services.OrdersService;
import testing.Backend;
import zaad.brisk.android.models.Allocation;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.PayLoad;
import zaad.brisk.android.ui.HomeActivity;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

/** J7 / J8 / J9: the home screen's status switch, its active orders and the allocation offers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Backend backend;
    /**
     * Set only by openHome; offer, shownOffer and the tests read it, so openHome must run first.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The captain starts offline, which is why the first test expects the switch unchecked.
        backend.signIn(false);
        shadowOf(backend.app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(backend.app.getPackageName(), true);
        shadowOf(backend.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void goingOnlineSendsTheStatusAndTheSwitchShowsIt() {
        OrdersFragment orders = openHome();
        SwitchMaterial status = orders.requireView().findViewById(R.id.swRiderStatus);
        assertFalse(status.isChecked());

        // Toggling the switch sends the status change to the server.
        status.performClick();

        // The server flag is checked first, then the app's own state, which is only updated after
        // the reply.
        backend.waitFor(() -> backend.server.captain(backend.email).get("readyToWork").getAsBoolean());
        backend.waitFor(() -> home.getMeState().getValue().getCaptain().getReadyToWork());
        assertTrue(status.isChecked());
        assertEquals(home.getString(R.string.riderActiveStatusString),
                ((TextView) orders.requireView().findViewById(R.id.tvStatusDescription)).getText().toString());
        // Going online also starts location tracking.
        assertTrue(home.getLocationManagerController().isTracking);
    }

    @Test
    public void theDrawerHeaderShowsTheCaptainAndTheChipCountsUnreadEnvelopes() {
        backend.server.addEnvelop(backend.email, "Welcome", "Your first week");
        openHome();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);

        assertEquals("Sami Haddad", ((TextView) home.findViewById(R.id.captainName)).getText().toString());
        assertEquals(backend.email, ((TextView) home.findViewById(R.id.captainEmail)).getText().toString());
        TextView chip = home.findViewById(R.id.chipNotifications);
        // The chip appears once the unread count loads; the one envelope added gives the text "1".
        backend.waitFor(() -> chip.getVisibility() == View.VISIBLE);
        assertEquals("1", chip.getText().toString());
    }

    @Test
    public void aFailedStatusChangeRevertsTheSwitchWithTheServersMessage() {
        // A suspended captain makes the server refuse the status change.
        backend.server.setSuspended(backend.email, true);
        OrdersFragment orders = openHome();
        SwitchMaterial status = orders.requireView().findViewById(R.id.swRiderStatus);

        status.performClick();

        // The toast carries the server's message; afterwards the switch is reverted and the server
        // flag stays false.
        backend.waitFor(() -> "Your account is suspended".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(status.isChecked());
        assertFalse(backend.server.captain(backend.email).get("readyToWork").getAsBoolean());
    }

    @Test
    public void theNotReadyToWorkMessageSetsTheCaptainOfflineAndItsDialogPutsHimBackToWork() {
        // Signing in again ready to work overrides setUp, so the deep link has an online captain
        // to take offline.
        backend.signIn(true);
        openHome();
        PayLoad payLoad = new PayLoad();
        payLoad.setDeeplink("briskcaptain://app?action=notReadyToWork");
        home.handleDeepLink(payLoad, true);

        backend.waitFor(() -> !backend.server.captain(backend.email).get("readyToWork").getAsBoolean());
        // Searches the activity's fragments for the dialog once its view exists, since it is added
        // after the server call.
        ReadyToWorkDialogFragment dialog = backend.waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReadyToWorkDialogFragment && f.getView() != null).map(f -> (ReadyToWorkDialogFragment) f).findFirst().orElse(null));
        // The dialog cannot be dismissed by cancelling, and tracking has stopped while the captain
        // is offline.
        assertFalse(dialog.isCancelable());
        assertFalse(home.getLocationManagerController().isTracking);
        dialog.requireView().findViewById(R.id.backToWork).performClick();

        backend.waitFor(() -> backend.server.captain(backend.email).get("readyToWork").getAsBoolean());
        assertTrue(home.getMeState().getValue().getCaptain().getReadyToWork());
        assertTrue(home.getLocationManagerController().isTracking);
        // The dialog is removed once the captain is back to work.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theActiveListShowsTheServersOrdersAndATapOpensTheOrder() {
        // Creates an order offered to this captain and returns its id.
        int orderId = backend.server.dispatch(backend.email);
        OrdersService service = ((Retrofit) new ServiceProvider(2, new AppModule(backend.app)).get()).create(OrdersService.class);
        // Every allocation is accepted through the API before home opens, so the order is already
        // active when the list loads.
        for (Allocation allocation : service.getAllocations().blockingGet().items) {
            service.respondToAllocation(allocation.getId(), "ACCEPT").blockingGet();
        }
        ActiveOrdersFragment active = activeOrders(openHome());
        backend.waitFor(() -> active.adapter.getItemCount() == 1);
        Order shown = (Order) active.adapter.items.get(0);
        assertEquals(orderId, shown.getId().intValue());

        RecyclerView list = active.requireView().findViewById(R.id.recyclerView);
        View row = backend.waitFor(() -> {
            // Lays the list out on each poll, 1080 px wide with unbounded height, so position 0
            // gets a bound view holder; the poll ends when it exists.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder != null ? holder.itemView : null;
        });
        // The row shows the order's backend number prefixed with '#'.
        assertEquals("#" + shown.getBackendNo(), ((TextView) row.findViewById(R.id.tvBackendNo)).getText().toString());
        row.performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ProcessOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orderId, opened.getIntExtra("ORDER_ID", 0));
        // The tap passes the order both as an id and as the serialized object.
        assertEquals(orderId, ((Order) opened.getSerializableExtra("ORDER_OBJECT")).getId().intValue());
    }

    @Test
    public void anOfferDispatchedOnTheServerIsShownAndAcceptingItMovesTheOrderToTheActiveList() {
        int orderId = backend.server.dispatch(backend.email);
        ActiveOrdersFragment active = activeOrders(openHome());
        AllocationDialog offer = shownOffer();
        // The dialog shows the server's backendId for the offered order.
        assertEquals(backend.server.order(orderId).get("backendId").getAsString(),
                ((TextView) offer.requireView().findViewById(R.id.tvBackendId)).getText().toString());
        // Before accepting, the active list is still empty.
        assertEquals(0, active.adapter.getItemCount());

        offer.requireView().findViewById(R.id.btnAccept).performClick();

        backend.waitFor(() -> active.adapter.getItemCount() == 1);
        assertEquals(orderId, ((Order) active.adapter.items.get(0)).getId().intValue());
        assertEquals(home.getString(R.string.order_allocation_accepted), ShadowToast.getTextOfLatestToast());
        assertFalse(offer.isAdded());
        // Accepting clears the offer from the activity's pending allocations.
        assertTrue(home.getPendingAllocations().isEmpty());
    }

    @Test
    public void twoOffersPushedTogetherShowOneDialogWithItsAlertAndTheNextAfterADecline() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created, so the first entry is the alert sound
        // played for the first dialog.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActiveOrdersFragment active = activeOrders(openHome());
        int first = backend.server.dispatch(backend.email);
        int second = backend.server.dispatch(backend.email);
        String firstWindow = backend.server.order(first).get("allocationWindowId").getAsString();
        // Both windows are pushed back to back; the first is shown and the second waits in the
        // queue.
        for (int order : new int[] {first, second}) {
            PayLoad payLoad = new PayLoad();
            payLoad.setDeeplink("briskcaptain://app?screen=allocationWindow&id=" + backend.server.order(order).get("allocationWindowId").getAsString());
            home.handleDeepLink(payLoad, true);
        }
        AllocationDialog offer = shownOffer();
        assertEquals(firstWindow, offer.allocationWindowId);
        // Exactly one AllocationDialog exists although two offers were pushed.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AllocationDialog).count());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        offer.requireView().findViewById(R.id.btnDecline).performClick();

        // Declining makes the server drop the first order, so its lookup returns null.
        backend.waitFor(() -> backend.server.order(first) == null);
        // The queued dialog reuses the same tag, so a new one is recognised by identity, not by
        // lookup alone.
        AllocationDialog next = backend.waitFor(() -> offer() != offer ? offer() : null);
        assertEquals(backend.server.order(second).get("allocationWindowId").getAsString(), next.allocationWindowId);
        assertFalse(home.getPendingAllocations().contains(firstWindow));
        // Declining leaves the active list empty.
        assertEquals(0, active.adapter.getItemCount());
    }

    @Test
    public void anOfferWithNothingToPayAtPickUpShowsZero() {
        // A prepaid order with a pick-up task has nothing to collect, so the shown pay is zero.
        backend.server.dispatch(backend.email, JsonParser.parseString("{paymentType: PREPAID, tasks: ["
                + "{taskType: PICK_UP, description: 'Pick up'}, {taskType: DELIVERY, description: 'Deliver'}]}").getAsJsonObject());
        openHome();
        String pay = ((TextView) shownOffer().requireView().findViewById(R.id.tvEstimatedPay)).getText().toString();
        // String.format uses the default locale, giving "0.00" in English; pay is the failure
        // message so a mismatch shows the actual text.
        assertTrue(pay, pay.contains(String.format("%.2f", 0f)));
    }

    @Test
    public void aCancelOfTheShownOfferShowsTheQueuedOne() {
        openHome();
        String[] windows = new String[2];
        for (int i = 0; i < 2; i++) {
            // Dispatches an order and reads back its allocation window id for the push payload.
            windows[i] = backend.server.order(backend.server.dispatch(backend.email)).get("allocationWindowId").getAsString();
            PayLoad payLoad = new PayLoad();
            payLoad.setDeeplink("briskcaptain://app?screen=allocationWindow&id=" + windows[i]);
            home.handleDeepLink(payLoad, true);
        }
        AllocationDialog offer = shownOffer();
        PayLoad cancel = new PayLoad();
        cancel.setDeeplink("briskcaptain://app?screen=allocationWindow&id=" + windows[0]);
        // A cancel payload for the first window withdraws the offer on screen.
        cancel.setType("cancel");
        home.handleDeepLink(cancel, true);

        AllocationDialog next = backend.waitFor(() -> offer() != offer ? offer() : null);
        // The queued second window takes its place.
        assertEquals(windows[1], next.allocationWindowId);
    }

    @Test
    public void aRecycledActiveOrderRowShowsOnlyItsOwnOrder() {
        openHome();
        Gson gson = new Gson();
        // The adapter is used on its own, not attached to a list, so binding is driven by hand
        // through one holder.
        OrderListAdapter adapter = new OrderListAdapter();
        adapter.replaceItems(Arrays.asList(
                gson.fromJson("{id: 1, status: ON_THE_WAY, paymentType: PREPAID, tasks: [{taskType: DELIVERY}]}", Order.class),
                gson.fromJson("{id: 2}", Order.class)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), 0);
        RowOrderBinding row = RowOrderBinding.bind(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(50, row.progress.getProgress());

        // Rebinding the same holder with the bare order must reset every field it set before.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(0, row.progress.getProgress());
        assertEquals(View.GONE, row.rider.getVisibility());
        // Concatenating the three texts checks that all are empty in one assertion.
        assertEquals("", row.tvStatus.getText().toString() + row.tvPaymentType.getText() + row.tvTaskType.getText());
    }

    private OrdersFragment openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return backend.waitFor(() -> {
            // The host is looked up on each poll because the fragment may not be attached yet.
            NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            Fragment current = host.getChildFragmentManager().getPrimaryNavigationFragment();
            // A view is required so that tests calling requireView on the fragment do not throw.
            return current instanceof OrdersFragment && current.getView() != null ? (OrdersFragment) current : null;
        });
    }

    private ActiveOrdersFragment activeOrders(OrdersFragment orders) {
        // The child fragment is null until OrdersFragment adds it to its container, and casting
        // null is allowed, so the poll simply continues.
        return backend.waitFor(() -> (ActiveOrdersFragment) orders.getChildFragmentManager().findFragmentById(R.id.container));
    }

    /** The allocation dialog once its offer is loaded and shown. */
    private AllocationDialog shownOffer() {
        return backend.waitFor(this::offer);
    }

    private AllocationDialog offer() {
        AllocationDialog dialog = (AllocationDialog) home.getSupportFragmentManager().findFragmentByTag("AllocationDialog");
        // A dialog with no view, or a hidden one, counts as not shown, so polls keep waiting until
        // the offer is visible.
        return dialog != null && dialog.getView() != null && dialog.requireView().getVisibility() == View.VISIBLE ? dialog : null;
    }
}
