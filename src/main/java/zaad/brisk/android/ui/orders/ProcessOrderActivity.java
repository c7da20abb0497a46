/*
 * Shows one order to a courier and turns status changes on its task timeline into task updates.
 * onCreate checks that every required view exists, binds the order passed in the intent, and then
 * fetches its detail through the view model. bindOrderDetails fills the header, notes and
 * rank-sorted timeline from the shared order field. The timeline's status listener either sends an
 * update at once or first shows a code-entry or confirmation dialog, whose callback calls
 * updateTaskStatus. A local broadcast receiver, registered only between onResume and onPause,
 * reveals the new-message badge for this order.
 */
package zaad.brisk.android.ui.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImage;
import com.google.android.material.button.MaterialButton;

import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.dialogs.AppExtensionsKt;
import app.network.ViewModelFactory;
import app.order.timeline.TimelineAdapter;
import app.orders.ui.FinishActivityAction;
import app.orders.ui.LanguageListAdapter;
import app.orders.ui.OrderCancelledDialog;
import app.orders.ui.OrderCompleteDialog;
import app.orders.ui.OrderConfirmDialog;
import app.orders.ui.PinVerificationDialogFragment;
import app.orders.ui.ProcessOrderClickListener;
import app.orders.ui.SupportMenuItemClickListener;
import app.orders.ui.TaskStatusObserver;

import allocation.click.FetchOrderDetailCoroutine;
import allocation.click.OrdersViewModel;
import allocation.click.UpdateTaskStatusAction;

import app.dispatch.TaskDispatcher;

import data.Resource;

import delivery.brisk.android.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import tasks.PostedAction;

import sorting.RankComparator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import zaad.brisk.android.models.Country;
import zaad.brisk.android.models.Image;
import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.OrderMetaData;
import zaad.brisk.android.models.OrderStatus;
import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.PaymentType;
import zaad.brisk.android.models.Platform;
import zaad.brisk.android.models.TaskStatus;
import zaad.brisk.android.models.TaskType;
import zaad.brisk.android.models.UserInfo;

/**
 * getMeState, getActivityComponent and chatMessageFilter are not defined here and come from
 * BaseActivity; the base view model it asks for is the OrdersViewModel built in onCreate.
 */
public final class ProcessOrderActivity extends BaseActivity {
    /**
     * Not assigned in this class, only read in onCreate, which throws the Kotlin
     * uninitialized-property exception when it is still null; initViews runs the activity
     * component's inject on this activity.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Created in onCreate from the factory. Read it through getViewModel, which throws instead of
     * returning null before onCreate has set it.
     */
    public OrdersViewModel viewModel;
    /**
     * Maps a view id, boxed as Integer, to the view found for it; only findViewCached fills it,
     * and only with non-null results.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * The order being shown. onCreate sets it from the ORDER_OBJECT extra, and bindOrderDetails,
     * updateTaskStatus and the receiver read it; bindOrderDetails replaces its task list with the
     * sorted, filtered one.
     */
    public Order order;
    /**
     * Shows the order's current-language metadata in notesRecyclerView; its items are replaced
     * only when the order has metadata.
     */
    public final LanguageListAdapter notesAdapter = new LanguageListAdapter();
    /**
     * Backs orderTaskRecyclerView. onCreate gives it the status listener, and bindOrderDetails
     * sets its order field and its items.
     */
    public final TimelineAdapter timelineAdapter = new TimelineAdapter();

    /**
     * Fills the order views from the order field and does nothing when that field is null. A
     * cancelled order with no RETURNING task shows the cancelled dialog and stops. Otherwise the
     * header, payment, status, notes, earnings and platform views are filled, the sorted task list
     * is stored back, the complete dialog appears for DELIVERED or RETURNED, and the notes list is
     * shown or hidden. The chat button, gift icon and presentNotes are only ever made visible
     * here, so a later bind does not hide them.
     */
    public final void bindOrderDetails() {
        List mutableList;
        List tasks;
        Order order = this.order;
        if (order != null) {
            // Only a cancelled order is searched for a return task. The first task of type
            // RETURNING ends the search, and a null task list counts as having none.
            if (order.getOrderStatusEnum() == OrderStatus.CANCELED) {
                OrderTask orderTask = null;
                List<OrderTask> cancelledTasks = order.getTasks();
                if (cancelledTasks != null) {
                    Iterator it = cancelledTasks.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (((OrderTask) next).getTaskType() == TaskType.RETURNING) {
                                orderTask = (OrderTask) next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // A cancelled order without a return task has nothing left to process
                if (orderTask == null) {
                    // The dialog is built with false and shown with no tag, and the return leaves
                    // the rest of the screen unbound.
                    new OrderCancelledDialog(false).show(getSupportFragmentManager(), null);
                    return;
                }
            }
            Integer orderId = order.getId();
            if (orderId != null) {
                // The flag is kept in the private UserInfo preferences under the order id as text,
                // so order 42 reads key "42"; a missing key reads as false and hides the badge.
                boolean hasNewMessage = getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getBoolean(String.valueOf(orderId.intValue()), false);
                CardView cardView = (CardView) findViewCached(R.id.newMessageIndicator);
                cardView.setVisibility(hasNewMessage ? View.VISIBLE : View.GONE);
            }
            Order order2 = this.order;
            // The chat button is shown when the order has a chat URL; nothing here hides it when
            // the URL is absent.
            String chatUrl = order2 != null ? order2.getChatUrl() : null;
            if (chatUrl != null) {
                MaterialButton materialButton = (MaterialButton) findViewCached(R.id.btnChatCustomer);
                materialButton.setVisibility(View.VISIBLE);
            }
            TextView textView = (TextView) findViewCached(R.id.tvBackendNo);
            StringBuilder sb = new StringBuilder();
            // The backend number is shown after a '#', so 1234 reads "#1234".
            sb.append('#');
            Order order3 = this.order;
            sb.append(order3 != null ? order3.getBackendNo() : null);
            textView.setText(sb.toString());
            TextView textView2 = (TextView) findViewCached(R.id.tvBackendNo);
            // Marks the view selected, which a TextView needs before a marquee will scroll.
            textView2.setSelected(true);
            PaymentType paymentType = order.getPaymentType();
            // getType() is passed to getString, so it is a string resource id; a null payment type
            // leaves the value null.
            String paymentTypeText = paymentType != null ? getString(paymentType.getType()) : null;
            TextView textView3 = (TextView) findViewCached(R.id.tvPaymentType);
            // The value is formatted into the label resource and then searched for: if the
            // formatted text were "Payment: Cash", indexOf would find "Cash" at 9 and characters 0
            // to 8 would be bold. indexOf takes the first match, so a value that also occurs
            // inside the label ends the bold part early.
            SpannableStringBuilder paymentBuilder = new SpannableStringBuilder(getString(R.string.paymentMethod, new Object[]{paymentTypeText}));
            StyleSpan paymentSpan = new StyleSpan(Typeface.BOLD);
            // From here the payment value must be non-null; checkNotNull throws a
            // NullPointerException when the order has no payment type.
            Intrinsics.checkNotNull(paymentTypeText);
            // The label in front of the value is shown in bold
            paymentBuilder.setSpan(paymentSpan, 0, StringsKt.indexOf(paymentBuilder, paymentTypeText, 0, false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView3.setText(paymentBuilder, TextView.BufferType.SPANNABLE);
            OrderStatus orderStatusEnum = order.getOrderStatusEnum();
            // getStringRes() is also a string resource id. When the status maps to no enum value,
            // the order's raw status text is shown instead.
            String statusText = orderStatusEnum != null ? getString(orderStatusEnum.getStringRes()) : null;
            if (statusText == null) {
                statusText = order.getStatus();
            }
            TextView textView4 = (TextView) findViewCached(R.id.orderStatus);
            // Built the same way as the payment line: the status text is located in the formatted
            // resource, and everything before it is bold.
            SpannableStringBuilder statusBuilder = new SpannableStringBuilder(getString(R.string.order_status, new Object[]{statusText}));
            StyleSpan statusSpan = new StyleSpan(Typeface.BOLD);
            // Both the enum mapping and getStatus() may give null; checkNotNull then throws before
            // the span is set.
            Intrinsics.checkNotNull(statusText);
            statusBuilder.setSpan(statusSpan, 0, StringsKt.indexOf(statusBuilder, statusText, 0, false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView4.setText(statusBuilder, TextView.BufferType.SPANNABLE);
            // An order without notes is bound with empty ones.
            String notes = order.getNotes() != null ? order.getNotes() : "";
            TextView textView5 = (TextView) findViewCached(R.id.presentStatus);
            SpannableStringBuilder notesBuilder = new SpannableStringBuilder(getString(R.string.order_notes, new Object[]{notes}));
            StyleSpan notesSpan = new StyleSpan(Typeface.BOLD);
            Intrinsics.checkNotNull(notes);
            // Empty notes are found at index 0, so the span ends at 0 and none of the label is
            // bold.
            notesBuilder.setSpan(notesSpan, 0, StringsKt.indexOf(notesBuilder, notes, 0, false), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView5.setText(notesBuilder, TextView.BufferType.SPANNABLE);
            // areEqual with true treats a null gift flag as not a gift; the gift icon is only
            // shown here, never hidden.
            if (Intrinsics.areEqual(order.isGiftOrder(), true)) {
                ImageView imageView = (ImageView) findViewCached(R.id.present_order);
                imageView.setVisibility(View.VISIBLE);
            }
            // presentNotes appears only for non-empty notes, which is why null notes were turned
            // into the empty string above.
            if (!Intrinsics.areEqual(notes, "")) {
                LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.presentNotes);
                linearLayout.setVisibility(View.VISIBLE);
            }
            // The earning line is built as the first label, then the coloured amount with
            // currency, then the second label; without earnings only the two labels are joined.
            SpannableStringBuilder earningsBuilder = new SpannableStringBuilder(getString(R.string.you_will_earn_1));
            Number earnings = order.getEarnings();
            if (earnings != null) {
                String amount = AppExtensionsKt.formatTwoDecimals(earnings.floatValue());
                SpannableStringBuilder amountBuilder = new SpannableStringBuilder(amount);
                Order order4 = this.order;
                Platform platform;
                Country country;
                Language currency;
                // The localized currency name, reached through platform, country and currency, is
                // appended straight after the amount with no separator, and the green span then
                // covers both.
                amountBuilder.append(String.valueOf((order4 == null || (platform = order4.getPlatform()) == null || (country = platform.getCountry()) == null || (currency = country.getCurrency()) == null) ? null : currency.getLocalizedName()));
                amountBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorGreen)), 0, amountBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                earningsBuilder.append(amountBuilder);
            }
            earningsBuilder.append(getString(R.string.you_will_earn_2));
            TextView textView6 = (TextView) findViewCached(R.id.tvEstimatedEarning);
            textView6.setText(earningsBuilder);
            TextView textView7 = (TextView) findViewCached(R.id.tvPlatformName);
            Object[] objArr = new Object[1];
            Order order5 = this.order;
            Platform platformForName;
            // A missing platform passes null as the single format argument of order_from_s.
            objArr[0] = (order5 == null || (platformForName = order5.getPlatform()) == null) ? null : platformForName.getLocalizedName();
            textView7.setText(getString(R.string.order_from_s, objArr));
            ImageView platformImage = (ImageView) findViewCached(R.id.platformImage);
            Order order6 = this.order;
            Platform platform2;
            Image image;
            // The platform image URL is null when any link is missing; it is handed to loadImage
            // as is, with the spacing_large dimension resource.
            AppExtensionsKt.loadImage(platformImage, (order6 == null || (platform2 = order6.getPlatform()) == null || (image = platform2.getImage()) == null) ? null : image.getUrl(), R.dimen.spacing_large);
            List tasks2 = order.getTasks();
            if (tasks2 != null) {
                // sortedWith and toMutableList build a new list, so the removal below does not
                // touch the list the order held before.
                mutableList = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith(tasks2, new RankComparator()));
                // Returnable orders don't show their delivery task
                if (order.isReturnable()) {
                    OrderTask orderTask2 = null;
                    // Only the first DELIVERY task in rank order is removed; any later one stays.
                    Iterator it2 = mutableList.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            Object next2 = it2.next();
                            if (((OrderTask) next2).getTaskType() == TaskType.DELIVERY) {
                                orderTask2 = (OrderTask) next2;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (orderTask2 != null) {
                        mutableList.remove(orderTask2);
                    }
                }
                tasks = mutableList;
            } else {
                tasks = null;
            }
            // The sorted, filtered list replaces the order's own tasks, so later readers such as
            // updateTaskStatus search this list; a null list stays null.
            order.setTasks(tasks);
            TimelineAdapter timelineAdapter = this.timelineAdapter;
            // The adapter gets the order and then the task list just stored on it.
            timelineAdapter.order = order;
            timelineAdapter.replaceItems(order.getTasks());
            Order order8 = this.order;
            OrderStatus orderStatus = order8 != null ? order8.getOrderStatusEnum() : null;
            // Delivered and returned orders get the complete dialog. A cancelled order only gets
            // here with a return task still to process, because the check at the top returns
            // otherwise.
            if (orderStatus == OrderStatus.DELIVERED || orderStatus == OrderStatus.RETURNED) {
                // The dialog is given a FinishActivityAction for this activity and shown with an
                // empty tag.
                new OrderCompleteDialog(new FinishActivityAction(this)).show(getSupportFragmentManager(), "");
            }
            Order order9 = this.order;
            List<OrderMetaData> metaData = order9 != null ? order9.getMetaData() : null;
            // Visibility depends on the full metadata list being non-empty, while the adapter
            // receives the list from getCurrentLanguageMetaData(). The early return skips the
            // hiding below.
            if (metaData != null && !metaData.isEmpty()) {
                RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.notesRecyclerView);
                recyclerView.setVisibility(View.VISIBLE);
                Order order10 = this.order;
                notesAdapter.replaceItems(order10 != null ? order10.getCurrentLanguageMetaData() : null);
                ((RecyclerView) findViewCached(R.id.notesRecyclerView)).setAdapter(this.notesAdapter);
                return;
            }
            RecyclerView recyclerView2 = (RecyclerView) findViewCached(R.id.notesRecyclerView);
            // Reached when there is no metadata, including when the re-read order is null, and
            // hides the notes list.
            recyclerView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 203) {
            // A null intent leaves result null, which skips the success path and gives a null
            // error on the error path.
            CropImage.ActivityResult result = intent != null ? (CropImage.ActivityResult) intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT) : null;
            if (resultCode == RESULT_OK) {
                if (result != null) {
                    final Uri uri = result.getUriContent();
                    if (uri != null) {
                        String uri2 = uri.toString();

                        // Stores the cropped bitmap as a JPEG in the cache directory
                        final class SaveCroppedImage extends Lambda implements Function1 {
                            SaveCroppedImage() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object value) {
                                Bitmap bitmap = (Bitmap) value;
                                ProcessOrderActivity activity = ProcessOrderActivity.this;
                                // The file is named after the crop URI's last path segment inside
                                // the cache directory. A file of that name left from an earlier
                                // crop makes createNewFile return false, and FileOutputStream then
                                // truncates and overwrites it.
                                File file = new File(activity.getCacheDir().getAbsolutePath() + "/" + uri.getLastPathSegment());
                                try {
                                    file.createNewFile();
                                    // try-with-resources closes the stream even when writing
                                    // fails.
                                    try (FileOutputStream stream = new FileOutputStream(file.getAbsolutePath())) {
                                        // JPEG at quality 100, the highest value Bitmap.compress
                                        // accepts.
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                    }
                                } catch (IOException e) {
                                    // Any IOException from creating, writing or closing the file
                                    // is rethrown unchecked, so the file is not handed on.
                                    throw new RuntimeException(e);
                                }
                                // The saved file goes to the UI thread inside a PostedAction built
                                // with 9 and this activity; runOnUiThread runs it at once when
                                // already on that thread.
                                activity.runOnUiThread(new PostedAction(9, activity, file));
                                return Unit.INSTANCE;
                            }
                        }

                        // loadImageTarget receives the activity, the URI text, the saving callback
                        // and 720.
                        AppExtensionsKt.loadImageTarget(this, uri2, new SaveCroppedImage(), 720);
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Throwable error = result != null ? result.getError() : null;
                // Only the crop error's message is shown, turned into text by String.valueOf.
                AppExtensionsKt.showToastText(this, String.valueOf(error != null ? error.getMessage() : null));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Order order;
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_process_order, null, false);
        // missingId starts as the first checked id and is overwritten in each else branch. It
        // therefore always holds the id whose lookup failed.
        int missingId = R.id.btnChatCustomer;
        // These lookups only prove that the views exist; their results go unused, since the views
        // are fetched later through findViewCached.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnChatCustomer);
        if (materialButton != null) {
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linearLayout2);
            if (linearLayout != null) {
                CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.newMessageIndicator);
                if (cardView != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.notesRecyclerView);
                    if (recyclerView != null) {
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.orderStatus);
                        if (textView != null) {
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.orderTaskRecyclerView);
                            if (recyclerView2 != null) {
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, R.id.orderView);
                                if (nestedScrollView != null) {
                                    CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate, R.id.platform);
                                    if (cardView2 != null) {
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.platformImage);
                                        if (imageView != null) {
                                            CardView cardView3 = (CardView) ViewBindings.findChildViewById(inflate, R.id.present_block);
                                            if (cardView3 != null) {
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.presentNotes);
                                                if (linearLayout2 != null) {
                                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.present_order);
                                                    if (imageView2 != null) {
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.presentStatus);
                                                        if (textView2 != null) {
                                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.swipeRefresh);
                                                            if (swipeRefreshLayout != null) {
                                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                                if (toolbar != null) {
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvBackendNo);
                                                                    if (textView3 != null) {
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvEstimatedEarning);
                                                                        if (textView4 != null) {
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPaymentType);
                                                                            if (textView5 != null) {
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPlatformName);
                                                                                if (textView6 != null) {
                                                                                    // The root view itself is cast to
                                                                                    // LinearLayoutCompat, so the layout's root must be
                                                                                    // that type or the cast throws ClassCastException.
                                                                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) inflate;
                                                                                    // This must come before any findViewCached call,
                                                                                    // because findViewCached searches the activity's own
                                                                                    // view tree.
                                                                                    setContentView(linearLayoutCompat);
                                                                                    ViewModelFactory viewModelFactory = this.viewModelFactory;
                                                                                    if (viewModelFactory != null) {
                                                                                        // The view model is built through the factory and
                                                                                        // kept by a ViewModelProvider scoped to this
                                                                                        // activity.
                                                                                        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(OrdersViewModel.class);
                                                                                        UserInfo userInfo = (UserInfo) getMeState().getValue();
                                                                                        // The support menu item is made visible only when
                                                                                        // getMeState() holds user info with the field read
                                                                                        // here set; it is never hidden here.
                                                                                        if ((userInfo != null ? userInfo.getZendesk() : null) != null) {
                                                                                            ((Toolbar) findViewCached(R.id.toolbar)).getMenu().findItem(R.id.nav_call_support).setVisible(true);
                                                                                        }
                                                                                        Serializable serializableExtra = getIntent().getSerializableExtra("ORDER_OBJECT");
                                                                                        // Any extra that is not an Order, including a
                                                                                        // missing one, leaves the order null, and
                                                                                        // bindOrderDetails then binds nothing.
                                                                                        if (serializableExtra instanceof Order) {
                                                                                            order = (Order) serializableExtra;
                                                                                        } else {
                                                                                            order = null;
                                                                                        }
                                                                                        this.order = order;
                                                                                        Toolbar toolbar2 = (Toolbar) findViewCached(R.id.toolbar);
                                                                                        AppExtensionsKt.centerToolbarTitle(toolbar2);
                                                                                        NestedScrollView nestedScrollView2 = (NestedScrollView) findViewCached(R.id.orderView);
                                                                                        nestedScrollView2.setVisibility(View.GONE);
                                                                                        // Decides, by task type and new status, whether to
                                                                                        // send the update at once or after a dialog.
                                                                                        // Completed pick-ups and on-demand pick-ups need a
                                                                                        // code only when the code flag is true. Completed
                                                                                        // deliveries get either a code-entry dialog or a
                                                                                        // confirmation dialog, and completed returns get the
                                                                                        // confirmation dialog built with 1. Every other
                                                                                        // combination is sent at once with mask 12.
                                                                                        TimelineAdapter.OnTaskStatusListener taskStatusListener = new TimelineAdapter.OnTaskStatusListener() {
                                                                                            @Override
                                                                                            public final void onTaskStatusChanged(OrderTask orderTask, TaskStatus taskStatus) {
                                                                                                ProcessOrderActivity processOrderActivity = ProcessOrderActivity.this;

                                                                                                DialogFragment dialog;
                                                                                                FragmentManager supportFragmentManager;
                                                                                                String tag;
                                                                                                if ((orderTask.getTaskType() == TaskType.PICK_UP || orderTask.getTaskType() == TaskType.ON_DEMAND_PICK_UP) && taskStatus == TaskStatus.COMPLETED) {
                                                                                                    // A null code flag counts as not required, so the
                                                                                                    // update goes out at once with both texts cleared.
                                                                                                    if (!Intrinsics.areEqual(orderTask.getDeliveryConfirmationCodeRequired(), true)) {
                                                                                                        Integer id = orderTask.getId();
                                                                                                        if (id != null) {
                                                                                                            ProcessOrderActivity.updateTaskStatus(processOrderActivity, id.intValue(), taskStatus, null, null, 12);
                                                                                                        }
                                                                                                        return;
                                                                                                    }
                                                                                                    Integer deliveryConfirmationCodeLength = orderTask.getDeliveryConfirmationCodeLength();
                                                                                                    // A required code with no length returns silently
                                                                                                    // here, while the delivery branch below shows a
                                                                                                    // toast for the same case.
                                                                                                    if (deliveryConfirmationCodeLength == null) {
                                                                                                        return;
                                                                                                    }
                                                                                                    // The code entered here is sent as the second text,
                                                                                                    // with mask 4.
                                                                                                    dialog = new PinVerificationDialogFragment(deliveryConfirmationCodeLength.intValue(), new PickUpCodeCallback(processOrderActivity, orderTask, taskStatus));
                                                                                                    supportFragmentManager = processOrderActivity.getSupportFragmentManager();
                                                                                                    tag = "";
                                                                                                } else if (orderTask.getTaskType() == TaskType.DELIVERY && taskStatus == TaskStatus.COMPLETED) {
                                                                                                    if (Intrinsics.areEqual(orderTask.getDeliveryConfirmationCodeRequired(), true)) {
                                                                                                        Integer deliveryConfirmationCodeLength2 = orderTask.getDeliveryConfirmationCodeLength();
                                                                                                        if (deliveryConfirmationCodeLength2 == null) {
                                                                                                            AppExtensionsKt.showToastText(processOrderActivity, "invalid Code length");
                                                                                                            return;
                                                                                                        }
                                                                                                        // The entered code reaches DeliveryCodeCallback,
                                                                                                        // which sends it as the reference with mask 4.
                                                                                                        dialog = new PinVerificationDialogFragment(deliveryConfirmationCodeLength2.intValue(), new DeliveryCodeCallback(processOrderActivity, orderTask, taskStatus));
                                                                                                        supportFragmentManager = processOrderActivity.getSupportFragmentManager();
                                                                                                        tag = "";
                                                                                                    } else {
                                                                                                        // Without a code, the delivery is confirmed through
                                                                                                        // a dialog built with 0; its DeliveryCompleteAction
                                                                                                        // sends the update with mask 12.
                                                                                                        dialog = new OrderConfirmDialog(0, new DeliveryCompleteAction(processOrderActivity, orderTask, taskStatus));
                                                                                                        supportFragmentManager = processOrderActivity.getSupportFragmentManager();
                                                                                                        tag = null;
                                                                                                    }
                                                                                                } else if (orderTask.getTaskType() != TaskType.RETURNING || taskStatus != TaskStatus.COMPLETED) {
                                                                                                    Integer id2 = orderTask.getId();
                                                                                                    if (id2 != null) {
                                                                                                        ProcessOrderActivity.updateTaskStatus(processOrderActivity, id2.intValue(), taskStatus, null, null, 12);
                                                                                                    }
                                                                                                    return;
                                                                                                } else {
                                                                                                    dialog = new OrderConfirmDialog(1, new ReturnCompleteAction(processOrderActivity, orderTask, taskStatus));
                                                                                                    supportFragmentManager = processOrderActivity.getSupportFragmentManager();
                                                                                                    tag = null;
                                                                                                }
                                                                                                // All dialog branches meet here; the code-entry
                                                                                                // dialogs carry an empty tag and the confirmation
                                                                                                // dialogs a null one.
                                                                                                dialog.show(supportFragmentManager, tag);
                                                                                            }
                                                                                        };
                                                                                        TimelineAdapter timelineAdapter = this.timelineAdapter;
                                                                                        // The listener is set before bindOrderDetails fills
                                                                                        // the adapter.
                                                                                        timelineAdapter.setStatusListener(taskStatusListener);
                                                                                        ((RecyclerView) findViewCached(R.id.orderTaskRecyclerView)).setAdapter(timelineAdapter);
                                                                                        // The intent's order is shown first, then loadOrder
                                                                                        // starts fetching the order detail by the ORDER_ID
                                                                                        // extra.
                                                                                        bindOrderDetails();
                                                                                        loadOrder();
                                                                                        return;
                                                                                    }
                                                                                    // Reached only when the factory is null; the throw
                                                                                    // null never runs, because the call before it always
                                                                                    // throws.
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                                                                                    throw null;
                                                                                }
                                                                                missingId = R.id.tvPlatformName;
                                                                            } else {
                                                                                missingId = R.id.tvPaymentType;
                                                                            }
                                                                        } else {
                                                                            missingId = R.id.tvEstimatedEarning;
                                                                        }
                                                                    } else {
                                                                        missingId = R.id.tvBackendNo;
                                                                    }
                                                                } else {
                                                                    missingId = R.id.toolbar;
                                                                }
                                                            } else {
                                                                missingId = R.id.swipeRefresh;
                                                            }
                                                        } else {
                                                            missingId = R.id.presentStatus;
                                                        }
                                                    } else {
                                                        missingId = R.id.present_order;
                                                    }
                                                } else {
                                                    missingId = R.id.presentNotes;
                                                }
                                            } else {
                                                missingId = R.id.present_block;
                                            }
                                        } else {
                                            missingId = R.id.platformImage;
                                        }
                                    } else {
                                        missingId = R.id.platform;
                                    }
                                } else {
                                    missingId = R.id.orderView;
                                }
                            } else {
                                missingId = R.id.orderTaskRecyclerView;
                            }
                        } else {
                            missingId = R.id.orderStatus;
                        }
                    } else {
                        missingId = R.id.notesRecyclerView;
                    }
                } else {
                    missingId = R.id.newMessageIndicator;
                }
            } else {
                missingId = R.id.linearLayout2;
            }
        }
        // Reached only when a lookup failed; getResourceName puts the full resource name of the
        // missing id in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Handles local chat-message broadcasts while the activity is resumed. An intent whose
     * ORDER_ID text parses to this order's id shows the new-message badge. Intents without that
     * extra or with another id change nothing, and so do intents that arrive when the order or its
     * id is null.
     */
    public final BroadcastReceiver orderChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Integer id;
            String stringExtra;
            boolean matches = true;
            if (intent != null && (stringExtra = intent.getStringExtra("ORDER_ID")) != null) {
                // Here ORDER_ID is read from the broadcast as a string and parsed, whereas
                // loadOrder reads ORDER_ID from the activity's intent as an int.
                int broadcastId = Integer.parseInt(stringExtra);
                Order order = ProcessOrderActivity.this.order;
                if (order == null || (id = order.getId()) == null || broadcastId != id.intValue()) {
                    matches = false;
                }
                if (matches) {
                    // The badge is shown, but the preference flag that bindOrderDetails reads is
                    // not written here, so a later bind sets the badge from that flag again.
                    CardView cardView = (CardView) ProcessOrderActivity.this.findViewCached(R.id.newMessageIndicator);
                    cardView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Sends a status change for task taskId. The two texts are optional per the mask, and a stored
     * image for that task is attached as a file when one exists. Results go to a
     * TaskStatusObserver through a new LiveData on every call.
     */
    public static void updateTaskStatus(ProcessOrderActivity processOrderActivity, int taskId, TaskStatus taskStatus, String comment, String reference, int mask) {
        // Stays null, and the update is sent without a file, unless the order, its task list, the
        // matching task, its image id and a stored path all exist.
        File file = null;
        // Bits 4 and 8 of the mask leave the two optional texts unset
        String firstText = (mask & 4) != 0 ? null : comment;
        // Mask 12 clears both texts, 8 keeps only comment, and 4 keeps only reference. The callers
        // shown here pass only 4, 8 or 12.
        String secondText = (mask & 8) != 0 ? null : reference;
        // getViewModel throws if onCreate has not set the view model yet.
        OrdersViewModel viewModel = processOrderActivity.getViewModel();
        Order order = processOrderActivity.order;
        if (order != null) {
            List<OrderTask> tasks = order.getTasks();
            if (tasks != null) {
                OrderTask orderTask = null;
                // The first task whose id equals taskId is used; tasks with null ids are skipped.
                for (OrderTask candidate : tasks) {
                    Integer candidateId = candidate.getId();
                    if (candidateId != null && candidateId.intValue() == taskId) {
                        orderTask = candidate;
                        break;
                    }
                }
                if (orderTask != null) {
                    // The image id comes from the task and is turned into a stored file path; a
                    // null at either step leaves file null.
                    String generateImageId = orderTask.generateImageId();
                    if (generateImageId != null) {
                        String storedFilePath = AppExtensionsKt.getStoredFilePath(processOrderActivity, generateImageId);
                        if (storedFilePath != null) {
                            file = new File(storedFilePath);
                        }
                    }
                }
            }
        }
        // Each call gets its own LiveData, starting at LOADING with the text "loading", so each
        // update is observed separately.
        MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
        // The action receives secondText before firstText, so reference comes ahead of comment in
        // its argument list.
        BaseViewModel.launchIo(viewModel, new UpdateTaskStatusAction(file, viewModel, taskId, taskStatus, secondText, firstText, liveData, null));
        // With the activity as lifecycle owner, results are delivered only while it is started,
        // and the observer is removed when it is destroyed. The observer receives the reference
        // text, not the comment.
        liveData.observe(processOrderActivity, new TaskStatusObserver(processOrderActivity, taskId, taskStatus, secondText));
    }

    /**
     * Starts fetching the order detail through the view model's IO launcher and observes the
     * result through a new LiveData. The id comes from the int ORDER_ID extra; when the extra is
     * absent, getIntExtra returns 0, and that id is requested.
     */
    public final void loadOrder() {
        OrdersViewModel viewModel = getViewModel();
        int orderId = getIntent().getIntExtra("ORDER_ID", 0);
        MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
        BaseViewModel.launchIo(viewModel, new FetchOrderDetailCoroutine(viewModel, orderId, liveData, null));
        // A TaskDispatcher built with 12 and this activity receives the fetch results.
        liveData.observe(this, new TaskDispatcher(12, this));
    }

    /**
     * Returns the view model set in onCreate; before that, it throws Kotlin's
     * uninitialized-property exception instead of returning null.
     */
    public final OrdersViewModel getViewModel() {
        OrdersViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver registered in onResume, so badge broadcasts are handled only while
        // the activity is resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.orderChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((Toolbar) findViewCached(R.id.toolbar)).getMenu().findItem(R.id.nav_call_support).setOnMenuItemClickListener(new SupportMenuItemClickListener(this));
        ((MaterialButton) findViewCached(R.id.btnChatCustomer)).setOnClickListener(new ProcessOrderClickListener(this, 0));
        ((Toolbar) findViewCached(R.id.toolbar)).setNavigationOnClickListener(new ProcessOrderClickListener(this, 1));
        // Like the click listeners above, this is set again on every resume and replaces the
        // previous listener; a TaskDispatcher built with 19 handles the pull-to-refresh.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(new TaskDispatcher(19, this));
        // Registered here and removed in onPause, so the two stay paired across each resume and
        // pause.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.orderChangeReceiver, BaseActivity.chatMessageFilter);
    }

    // Looks views up once and keeps them by id
    public final View findViewCached(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        // A missing view is not cached, so each later call searches again and may return null;
        // callers here cast and use the result, relying on onCreate having checked their ids.
        if (findViewById != null) {
            linkedHashMap.put(Integer.valueOf(id), findViewById);
        }
        return findViewById;
    }

    @Override
    public final BaseViewModel getBaseViewModel() {
        // Hands BaseActivity the orders view model, so this throws the same way before onCreate
        // has set it.
        return getViewModel();
    }

    @Override
    public void initViews() {
        // Runs dependency injection on this activity through its activity component.
        getActivityComponent().inject(this);
    }

    @Override
    public void refreshFragments() {
        // After the base refresh, the order is fetched again by its intent id.
        super.refreshFragments();
        loadOrder();
    }
}
