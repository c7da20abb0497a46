/*
 * Runs ProcessOrderActivity under Robolectric against a Backend test server, with a captain signed
 * in fresh for each test, and walks dispatched orders through their tasks. open() accepts the
 * allocations through the app's own Retrofit OrdersService, fetches the order and starts the
 * screen with it. row() lays out the timeline so a task's bound views exist, and waitForTask waits
 * first for the server and then for the screen's reloaded order. Most tests dispatch an order,
 * sometimes with their own task list, tap timeline buttons, and check task and order status,
 * dialogs, started intents or toasts; the last test drives TimelineAdapter on its own.
 */
package zaad.brisk.android.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.binding.TimelineTaskBinding;
import app.di.AppModule;
import app.network.ServiceProvider;
import app.order.timeline.TimelineAdapter;
import app.orders.ui.OrderCompleteDialog;
import app.orders.ui.OrderConfirmDialog;
import app.orders.ui.PinVerificationDialogFragment;
import app.orders.ui.InvoiceDialog;
import delivery.brisk.android.R;
import retrofit2.Retrofit;
import services.OrdersService;
import testing.Backend;
import zaad.brisk.android.models.Allocation;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.ui.chat.ChatActivity;

@RunWith(RobolectricTestRunner.class)
public class ProcessOrderActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.signIn(true);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Accepts the dispatched order's offer and opens its screen as the active-orders list does. */
    private ProcessOrderActivity open(int orderId) {
        // The service is built through the app's ServiceProvider and AppModule, so its calls use
        // the app's own client setup. blockingGet makes each call finish before the next line
        // runs.
        OrdersService orders = ((Retrofit) new ServiceProvider(2, new AppModule(backend.app)).get()).create(OrdersService.class);
        // Every listed allocation is accepted, not only the one for this order, before the order's
        // details are fetched.
        for (Allocation allocation : orders.getAllocations().blockingGet().items) {
            orders.respondToAllocation(allocation.getId(), "ACCEPT").blockingGet();
        }
        Order order = orders.getOrderDetail(orderId).blockingGet();
        Intent intent = new Intent(backend.app, ProcessOrderActivity.class).putExtra("ORDER_ID", orderId).putExtra("ORDER_OBJECT", order);
        ProcessOrderActivity activity = Robolectric.buildActivity(ProcessOrderActivity.class, intent).setup().get();
        // The screen's own loading is over once orderView becomes visible.
        backend.waitFor(() -> activity.findViewById(R.id.orderView).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The bound views of the timeline row of the task at that rank position. */
    private TimelineTaskBinding row(ProcessOrderActivity activity, int position) {
        RecyclerView timeline = activity.findViewById(R.id.orderTaskRecyclerView);
        return backend.waitFor(() -> {
            // Measuring at an exact width with an unspecified height lets the RecyclerView lay out
            // every row, not only those that would fit on a screen, so a holder exists for each
            // position. This sits inside the wait because the rows arrive after the order loads.
            timeline.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            timeline.layout(0, 0, timeline.getMeasuredWidth(), timeline.getMeasuredHeight());
            RecyclerView.ViewHolder holder = timeline.findViewHolderForAdapterPosition(position);
            return holder != null ? DataBindingUtil.<TimelineTaskBinding>getBinding(holder.itemView) : null;
        });
    }

    private String serverStatus(int orderId, int position) {
        // Positions index the server's task array, and the timeline rows are expected to follow
        // the same order.
        return backend.server.order(orderId).getAsJsonArray("tasks").get(position).getAsJsonObject().get("taskStatus").getAsString();
    }

    /** Waits until the server and then the reloaded screen hold that status for the task at that position. */
    private void waitForTask(ProcessOrderActivity activity, int orderId, int position, String status) {
        backend.waitFor(() -> status.equals(serverStatus(orderId, position)));
        // The wait also requires that no fragment tagged "loading" remains, so the next click acts
        // on the refreshed timeline and not on one still reloading.
        backend.waitFor(() -> activity.order.getTasks().get(position).getTaskStatus().name().equals(status) && !activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getTag() != null && f.getTag().equals("loading")));
    }

    /** Taps a button the captain can see. */
    private static void click(View button) {
        // performClick also works on hidden views, so the visibility is asserted first.
        assertTrue(button.isShown());
        button.performClick();
    }

    private <T extends Fragment> T dialog(ProcessOrderActivity activity, Class<T> type) {
        return backend.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // A dialog is returned only once its view exists, so callers can use requireView
                // on it at once.
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            return null;
        });
    }

    @Test
    public void pickUpThenDeliveryMovesEachTaskAndEndsWithTheCompleteDialog() {
        int orderId = backend.server.dispatch(backend.email);
        ProcessOrderActivity activity = open(orderId);

        // Each press of a row's button moves its task one step, first to STARTED and then to
        // COMPLETED. Every change is confirmed on the server before the next press.
        click(row(activity, 0).btnProcessOrder);
        waitForTask(activity, orderId, 0, "STARTED");
        click(row(activity, 0).btnProcessOrder);
        waitForTask(activity, orderId, 0, "COMPLETED");
        click(row(activity, 1).btnProcessOrder2);
        waitForTask(activity, orderId, 1, "STARTED");
        click(row(activity, 1).btnProcessOrder2);
        // The second press on the delivery opens OrderConfirmDialog, and the task completes only
        // after its Next button is pressed.
        click(dialog(activity, OrderConfirmDialog.class).requireView().findViewById(R.id.btnNext));
        waitForTask(activity, orderId, 1, "COMPLETED");

        // Once the last task is completed, the server marks the whole order DELIVERED.
        assertEquals("DELIVERED", backend.server.order(orderId).get("status").getAsString());
        dialog(activity, OrderCompleteDialog.class);
        // Idling the main looper for six seconds lets the complete dialog's delayed step run,
        // after which the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeProtectedTasksAreSentOnlyWithTheirPinAndARefusalShowsTheServerMessage() {
        // The tasks carry confirmation codes of different lengths: two digits for the pick-up and
        // four for the delivery.
        int orderId = backend.server.dispatch(backend.email, JsonParser.parseString("{tasks: ["
                + "{taskType: PICK_UP, description: 'Pick up', payAtPickup: 20, confirmationCode: '12'},"
                + "{taskType: DELIVERY, description: 'Deliver', collectAtDelivery: 27, confirmationCode: '4321'}]}").getAsJsonObject());
        ProcessOrderActivity activity = open(orderId);
        int pickUpId = activity.order.getTasks().get(0).getId();
        int deliveryId = activity.order.getTasks().get(1).getId();
        click(row(activity, 0).btnProcessOrder);
        waitForTask(activity, orderId, 0, "STARTED");
        click(row(activity, 0).btnProcessOrder);
        ((PinView) dialog(activity, PinVerificationDialogFragment.class).requireView().findViewById(R.id.pinView)).setText("12");
        waitForTask(activity, orderId, 0, "COMPLETED");
        // The typed pin reaches the server as the task's reference.
        assertEquals("12", backend.server.taskParts(pickUpId).get("reference"));
        click(row(activity, 1).btnProcessOrder2);
        waitForTask(activity, orderId, 1, "STARTED");

        click(row(activity, 1).btnProcessOrder2);
        PinVerificationDialogFragment pin = dialog(activity, PinVerificationDialogFragment.class);
        ((PinView) pin.requireView().findViewById(R.id.pinView)).setText("43");
        click(pin.requireView().findViewById(R.id.btnClose));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("STARTED", serverStatus(orderId, 1));
        assertEquals("null", backend.server.taskParts(deliveryId).get("reference"));

        click(row(activity, 1).btnProcessOrder2);
        ((PinView) dialog(activity, PinVerificationDialogFragment.class).requireView().findViewById(R.id.pinView)).setText("1111");
        // A full-length but wrong code is sent: the server stores it as the reference and refuses
        // the change. Its message appears as a toast while the task stays STARTED.
        assertEquals("The confirmation code is wrong", backend.waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals("1111", backend.server.taskParts(deliveryId).get("reference"));
        assertEquals("STARTED", serverStatus(orderId, 1));

        click(row(activity, 1).btnProcessOrder2);
        ((PinView) dialog(activity, PinVerificationDialogFragment.class).requireView().findViewById(R.id.pinView)).setText("4321");
        waitForTask(activity, orderId, 1, "COMPLETED");
    }

    @Test
    public void theTimelineButtonsDoWhatTheirLabelsSay() {
        int orderId = backend.server.dispatch(backend.email);
        ProcessOrderActivity activity = open(orderId);
        TimelineTaskBinding pickUp = row(activity, 0);

        // Each button's label is compared with its string resource before the button is clicked,
        // so the label and the action are tested together.
        assertEquals(activity.getString(R.string.invoice), pickUp.pickupInvoiceButton.getText().toString());
        click(pickUp.pickupInvoiceButton);
        // The invoice dialog opens for the pick-up task of that row.
        assertEquals(activity.order.getTasks().get(0).getId(), dialog(activity, InvoiceDialog.class).task.getId());
        assertEquals(activity.getString(R.string.task_map), pickUp.pickupMapButton.getText().toString());
        click(pickUp.pickupMapButton);
        // The map button hands off to another app through an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        TimelineTaskBinding delivery = row(activity, 1);
        assertEquals(activity.getString(R.string.task_call), delivery.deliveryCallButton.getText().toString());
        delivery.deliveryCallButton.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button opens the dialer with ACTION_DIAL and a tel: URI built from the delivery
        // address's phone number.
        assertEquals("tel:" + activity.order.getTasks().get(1).getAddress().getPhoneNumber(), dial.getDataString());
    }

    @Test
    public void theChatButtonOpensTheOrdersChatPageWhichKeepsBothSidesMessages() throws IOException {
        // Each push the test server sends is delivered to the app as a Firebase RemoteMessage
        // carrying the same data map.
        backend.server.setPushListener((email, data) ->
                FirebaseMessaging.deliver(backend.app, new RemoteMessage.Builder("app").setData(data).build()));
        int orderId = backend.server.dispatch(backend.email);
        ProcessOrderActivity activity = open(orderId);
        String chatUrl = backend.server.order(orderId).get("chatUrl").getAsString();

        click(activity.findViewById(R.id.btnChatCustomer));

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        // The chat activity loads this order's chatUrl from the server into its WebView.
        assertEquals(chatUrl, shadowOf((WebView) chatActivity.findViewById(R.id.webview)).getLastLoadedUrl());

        OkHttpClient web = new OkHttpClient();
        RequestBody customer = RequestBody.create("{\"orderId\": " + orderId + ", \"text\": \"I am at the gate\"}", MediaType.get("application/json"));
        // The customer's message is posted through the server's /_admin/chat endpoint, resolved
        // against the chat URL's host.
        try (Response sent = web.newCall(new Request.Builder().url(HttpUrl.get(chatUrl).resolve("/_admin/chat")).post(customer).build()).execute()) {
            assertEquals(200, sent.code());
        }
        // The push raised by that message makes the order screen show its new-message indicator.
        backend.waitFor(() -> activity.findViewById(R.id.newMessageIndicator).getVisibility() == View.VISIBLE);
        // The captain's reply is posted as a form field to the chat URL itself.
        web.newCall(new Request.Builder().url(chatUrl).post(new FormBody.Builder().add("text", "Coming <now>").build()).build()).execute().close();
        String page = web.newCall(new Request.Builder().url(chatUrl).build()).execute().body().string();
        // The page lists the customer's message before the captain's, and the reply's angle
        // brackets come back HTML-escaped.
        assertTrue(page, page.indexOf("I am at the gate") < page.indexOf("Coming &lt;now&gt;"));
        assertTrue(page, page.indexOf("I am at the gate") > 0 && page.contains("<form method=\"post\">"));
    }

    @Test
    public void aCancelledOrderWithoutNotesStaysOpenUntilItsReturnIsComplete() {
        // The order is already CANCELED with null notes, its pick-up is completed, and a RETURNING
        // task is started.
        int orderId = backend.server.dispatch(backend.email, JsonParser.parseString("{status: CANCELED, notes: null, tasks: ["
                + "{taskType: PICK_UP, description: 'Pick up', payAtPickup: 20, taskStatus: COMPLETED},"
                + "{taskType: RETURNING, description: 'Return', taskStatus: STARTED}]}").getAsJsonObject());
        ProcessOrderActivity activity = open(orderId);
        // Null notes hide the notes view, and the complete dialog is absent while the return is
        // still open.
        assertEquals(View.GONE, activity.findViewById(R.id.presentNotes).getVisibility());
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderCompleteDialog));

        click(row(activity, 1).btnProcessOrder2);
        click(dialog(activity, OrderConfirmDialog.class).requireView().findViewById(R.id.btnNext));
        waitForTask(activity, orderId, 1, "COMPLETED");
        // Completing the return sets the order to RETURNED, and the complete dialog then appears.
        assertEquals("RETURNED", backend.server.order(orderId).get("status").getAsString());
        dialog(activity, OrderCompleteDialog.class);
    }

    @Test
    public void aRecycledTimelineRowShowsOnlyItsOwnTasksState() {
        // The adapter is driven without a RecyclerView. One holder is created, then bound to one
        // position and rebound to another, as recycling does, first for a normal order and then
        // for a gift order.
        TimelineAdapter adapter = new TimelineAdapter();
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(backend.app, R.style.AppTheme));
        for (boolean gift : new boolean[] {false, true}) {
            // Gson sets only the fields given, so tasks 3 and 4 have no taskType and every other
            // field keeps its default.
            Order order = new Gson().fromJson("{giftOrder: " + gift + ", tasks: [{taskType: RETURNING, taskStatus: STARTED},"
                    + "{taskType: RETURNING, taskStatus: PENDING}, {taskType: DELIVERY, taskStatus: COMPLETED},"
                    + "{taskStatus: COMPLETED}, {taskStatus: PENDING}]}", Order.class);
            adapter.setOrder(order);
            adapter.replaceItems(order.getTasks());
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
            adapter.onBindViewHolder(row, 0);
            // Rebinding the holder from the STARTED return task to the PENDING one must leave its
            // button disabled. Gift orders use btnProcessOrder3 and other orders use
            // btnProcessOrder2.
            adapter.onBindViewHolder(row, 1);
            TimelineTaskBinding binding = DataBindingUtil.getBinding(row.itemView);
            assertFalse((gift ? binding.btnProcessOrder3 : binding.btnProcessOrder2).isEnabled());

            if (gift) {
                // For a gift order, the same holder bound to the completed delivery shows the
                // completed label and stays disabled.
                adapter.onBindViewHolder(row, 2);
                assertEquals(backend.app.getString(R.string.completed), binding.btnProcessOrder3.getText().toString());
                assertFalse(binding.btnProcessOrder3.isEnabled());
            }

            RecyclerView.ViewHolder timeline = adapter.onCreateViewHolder(parent, adapter.getItemViewType(3));
            adapter.onBindViewHolder(timeline, 3);
            adapter.onBindViewHolder(timeline, 4);
            // The holder for tasks without a type is bound to the completed task and then to the
            // pending one, and it must end with no indicator drawable.
            assertNull(((ImageView) timeline.itemView.findViewById(R.id.tvTasknumberIndicator)).getDrawable());
        }
    }
}
