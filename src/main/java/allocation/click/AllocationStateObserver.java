/*
 * Reacts to Resource updates for the allocation dialog and chooses its behaviour by kind. Kind 0
 * renders a fetched allocation, and kind 1 closes the dialog on success. Any other kind runs the
 * accept flow: it calls onAccepted, shows a confirmation toast and closes the dialog. Every kind
 * shows the host activity's loading indicator on a loading status, hides it on error or success,
 * and shows the resource message as a toast on error; other status values are ignored. Kind 0 also
 * stores the fetched allocation in the shared view model's currentAllocation and reads it back
 * while filling the views.
 */
package allocation.click;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import delivery.brisk.android.R;

import app.dialogs.AppExtensionsKt;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import data.Resource;

import zaad.brisk.android.models.Allocation;
import zaad.brisk.android.models.Country;
import zaad.brisk.android.models.Image;
import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.LanguageMetaData;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.OrderAddress;
import zaad.brisk.android.models.OrderTask;
import zaad.brisk.android.models.PaymentType;
import zaad.brisk.android.models.Platform;
import zaad.brisk.android.models.TaskType;

public final class AllocationStateObserver implements Observer {
    /**
     * Selects the branch in onChanged; AllocationDialog registers kind 0 for its fetch, and any
     * value other than 0 or 1 takes the default branch.
     */
    public final int kind;
    public final AllocationDialog dialog;

    public AllocationStateObserver(AllocationDialog allocationDialog, int kind) {
        this.kind = kind;
        this.dialog = allocationDialog;
    }

    // Resource status: 0 = error, 1 = success, 2 = loading
    @Override
    public final void onChanged(Object it) {
        // backendId stays null unless the current allocation has an order, so tvBackendId gets null text
        // otherwise.
        String backendId = null;
        switch (this.kind) {
            case 0:
                // The value must be a Resource, and on success its data must be an Allocation; any
                // other type fails the cast with ClassCastException.
                Resource resource = (Resource) it;
                AllocationDialog allocationDialog = this.dialog;
                Intrinsics.checkNotNullParameter(allocationDialog, "this$0");
                int i2 = resource.status;
                if (i2 == 0) {
                    allocationDialog.getAndroidApp().dismissLoading();
                    AppExtensionsKt.showToastText(allocationDialog.getAndroidApp(), String.valueOf(resource.message));
                    return;
                } else if (i2 == 1) {
                    allocationDialog.getAndroidApp().dismissLoading();
                    // Stored before any view is filled so later readers, including the backend id
                    // lookup below, see this allocation. A success with null data stores null, and
                    // then only root is made visible and every other field keeps its previous
                    // content.
                    allocationDialog.getViewModel().currentAllocation = (Allocation) resource.data;
                    View root = allocationDialog.findViewCached(R.id.root);
                    Intrinsics.checkNotNullExpressionValue(root, "root");
                    root.setVisibility(View.VISIBLE);
                    Allocation allocation = allocationDialog.getViewModel().currentAllocation;
                    if (allocation != null) {
                        Order order = allocation.getOrder();
                        if (order != null) {
                            View platform = allocationDialog.findViewCached(R.id.platform);
                            Intrinsics.checkNotNullExpressionValue(platform, "platform");
                            Platform platform2 = order.getPlatform();
                            // The platform card shows only when the order has a platform.
                            platform.setVisibility(platform2 != null ? View.VISIBLE : View.GONE);
                            Platform platform3 = order.getPlatform();
                            if (platform3 != null) {
                                ((TextView) allocationDialog.findViewCached(R.id.tvPlatformName)).setText(allocationDialog.getString(R.string.order_from_s, platform3.getLocalizedName()));
                                ImageView platformImage = (ImageView) allocationDialog.findViewCached(R.id.platformImage);
                                Intrinsics.checkNotNullExpressionValue(platformImage, "platformImage");
                                Image image = platform3.getImage();
                                AppExtensionsKt.loadImage(platformImage, image != null ? image.getUrl() : null, R.dimen.spacing_x_small);
                            }
                            // Amount line: the amount_to_pay text, then the pay-at-pickup amount
                            // in red bold, then a space and the currency name of the platform's
                            // country.
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(allocationDialog.getString(R.string.amount_to_pay));
                            List<OrderTask> tasks = order.getTasks();
                            Float f = null;
                            // Takes the first task with a non-null payAtPickup; with a null task
                            // list or no such task the amount shown is 0. E.g. tasks [pickup with
                            // null, delivery with 25.5] give 25.5.
                            if (tasks != null) {
                                Iterator iterator = tasks.iterator();
                                Object obj;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        obj = null;
                                        break;
                                    }
                                    obj = iterator.next();
                                    if (((OrderTask) obj).getPayAtPickup() != null) {
                                        break;
                                    }
                                }
                                OrderTask orderTask = (OrderTask) obj;
                                if (orderTask != null) {
                                    f = orderTask.getPayAtPickup();
                                }
                            }
                            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(AppExtensionsKt.formatTwoDecimals(f != null ? f.floatValue() : 0f));
                            Context context = allocationDialog.getContext();
                            // SPAN_EXCLUSIVE_EXCLUSIVE makes the red color and bold style
                            // cover exactly the amount text.
                            spannableStringBuilder2.setSpan(context != null ? new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorRed)) : null, 0, spannableStringBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder2.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(spannableStringBuilder2);
                            StringBuilder sb = new StringBuilder(" ");
                            Platform platform4 = order.getPlatform();
                            Country country = platform4 != null ? platform4.getCountry() : null;
                            Language currency = country != null ? country.getCurrency() : null;
                            spannableStringBuilder.append(sb.append(currency != null ? currency.getLocalizedName() : null).toString());
                            ((TextView) allocationDialog.findViewCached(R.id.tvEstimatedPay)).setText(spannableStringBuilder);
                            boolean payShown = false;
                            // For cash on delivery the same first non-null payAtPickup is looked
                            // up again. This branch needs at least one task carrying that value,
                            // since checkNotNull throws NullPointerException when tasks is null or
                            // none has it.
                            if (order.getPaymentType() == PaymentType.CASH_ON_DELIVERY) {
                                List<OrderTask> tasks2 = order.getTasks();
                                Float f2 = null;
                                if (tasks2 != null) {
                                    Iterator iterator2 = tasks2.iterator();
                                    Object obj2;
                                    while (true) {
                                        if (!iterator2.hasNext()) {
                                            obj2 = null;
                                            break;
                                        }
                                        obj2 = iterator2.next();
                                        if (((OrderTask) obj2).getPayAtPickup() != null) {
                                            break;
                                        }
                                    }
                                    OrderTask orderTask2 = (OrderTask) obj2;
                                    if (orderTask2 != null) {
                                        f2 = orderTask2.getPayAtPickup();
                                    }
                                }
                                Intrinsics.checkNotNull(f2);
                                // The amount line is made visible only from 101 up: 120.0 shows it
                                // and sets payShown, while 100.5 leaves its visibility as it was.
                                if (f2.floatValue() >= 101.0f) {
                                    ((TextView) allocationDialog.findViewCached(R.id.tvEstimatedPay)).setVisibility(View.VISIBLE);
                                    payShown = true;
                                }
                            }
                            // Prepaid orders always hide the amount line, because payShown can
                            // only become true in the cash-on-delivery branch; other payment types
                            // keep whatever visibility the view already had.
                            if (!payShown && order.getPaymentType() == PaymentType.PREPAID) {
                                ((TextView) allocationDialog.findViewCached(R.id.tvEstimatedPay)).setVisibility(View.GONE);
                            }
                            // Earnings line: you_will_earn_1, then the earnings and currency in
                            // green bold when earnings is present, then you_will_earn_2. With null
                            // earnings the two strings are joined with nothing between them.
                            SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(allocationDialog.getString(R.string.you_will_earn_1));
                            Number number = order.getEarnings();
                            if (number != null) {
                                float floatValue = number.floatValue();
                                SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(AppExtensionsKt.formatTwoDecimals(floatValue));
                                StringBuilder sb2 = new StringBuilder(" ");
                                Platform platform5 = order.getPlatform();
                                Country country2 = platform5 != null ? platform5.getCountry() : null;
                                Language currency2 = country2 != null ? country2.getCurrency() : null;
                                spannableStringBuilder4.append(sb2.append(currency2 != null ? currency2.getLocalizedName() : null).toString());
                                Context context2 = allocationDialog.getContext();
                                spannableStringBuilder4.setSpan(context2 != null ? new ForegroundColorSpan(ContextCompat.getColor(context2, R.color.colorGreen)) : null, 0, spannableStringBuilder4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder4.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableStringBuilder4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableStringBuilder3.append(spannableStringBuilder4);
                            }
                            spannableStringBuilder3.append(allocationDialog.getString(R.string.you_will_earn_2));
                            ((TextView) allocationDialog.findViewCached(R.id.tvEstimatedEarning)).setText(spannableStringBuilder3);
                            ((TextView) allocationDialog.findViewCached(R.id.tvEstimatedEarning)).setText(spannableStringBuilder3, TextView.BufferType.SPANNABLE);
                            TextView tvDeliverTo = (TextView) allocationDialog.findViewCached(R.id.tvDeliverTo);
                            List<OrderTask> tasks3 = order.getTasks();
                            String deliverTo = null;
                            // The delivery text is the address description of the first DELIVERY
                            // task. A null task list, no such task or a null address leaves the
                            // view with null text.
                            if (tasks3 != null) {
                                Iterator iterator3 = tasks3.iterator();
                                Object obj3;
                                while (true) {
                                    if (!iterator3.hasNext()) {
                                        obj3 = null;
                                        break;
                                    }
                                    obj3 = iterator3.next();
                                    if (((OrderTask) obj3).getTaskType() == TaskType.DELIVERY) {
                                        break;
                                    }
                                }
                                OrderTask orderTask3 = (OrderTask) obj3;
                                if (orderTask3 != null) {
                                    OrderAddress address = orderTask3.getAddress();
                                    if (address != null) {
                                        deliverTo = address.getDescription();
                                    }
                                }
                            }
                            tvDeliverTo.setText(deliverTo);
                            TextView pickupFrom = (TextView) allocationDialog.findViewCached(R.id.pickupFrom);
                            List<OrderTask> tasks4 = order.getTasks();
                            String pickupDescription = null;
                            // The pickup text is the description of the first PICK_UP or
                            // ON_DEMAND_PICK_UP task, taken from the task itself rather than its
                            // address; it is null when none matches.
                            if (tasks4 != null) {
                                Iterator iterator4 = tasks4.iterator();
                                Object objPickUp;
                                while (true) {
                                    if (!iterator4.hasNext()) {
                                        objPickUp = null;
                                        break;
                                    }
                                    objPickUp = iterator4.next();
                                    OrderTask orderTask4 = (OrderTask) objPickUp;
                                    if (orderTask4.getTaskType() == TaskType.PICK_UP || orderTask4.getTaskType() == TaskType.ON_DEMAND_PICK_UP) {
                                        break;
                                    }
                                }
                                OrderTask pickUpTask = (OrderTask) objPickUp;
                                if (pickUpTask != null) {
                                    pickupDescription = pickUpTask.getDescription();
                                }
                            }
                            pickupFrom.setText(pickupDescription);
                            Collection<LanguageMetaData> currentLanguageMetaData = (Collection) order.getCurrentLanguageMetaData();
                            // With no language metadata the list and textView4 are hidden. The
                            // other branch only replaces the adapter items and does not make these
                            // views visible again.
                            if (currentLanguageMetaData == null || currentLanguageMetaData.isEmpty()) {
                                RecyclerView recyclerView = (RecyclerView) allocationDialog.findViewCached(R.id.recyclerView);
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                recyclerView.setVisibility(View.GONE);
                                TextView textView4 = (TextView) allocationDialog.findViewCached(R.id.textView4);
                                Intrinsics.checkNotNullExpressionValue(textView4, "textView4");
                                textView4.setVisibility(View.GONE);
                            } else {
                                allocationDialog.adapter.replaceItems(order.getCurrentLanguageMetaData());
                            }
                            TextView tvBackendId = (TextView) allocationDialog.findViewCached(R.id.tvBackendId);
                            // Read back from the view model rather than the local order, so it
                            // shows the backend id of whatever currentAllocation holds at this
                            // point.
                            Allocation allocation2 = allocationDialog.getViewModel().currentAllocation;
                            if (allocation2 != null) {
                                Order order2 = allocation2.getOrder();
                                if (order2 != null) {
                                    backendId = order2.getBackendId();
                                }
                            }
                            tvBackendId.setText(backendId);
                        }
                    }
                    return;
                } else if (i2 == 2) {
                    allocationDialog.getAndroidApp().showLoading();
                    return;
                } else {
                    return;
                }
            // On success this kind only ends loading and dismisses the dialog. resource2.data is
            // not read.
            case 1:
                Resource resource2 = (Resource) it;
                AllocationDialog allocationDialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(allocationDialog2, "this$0");
                int i3 = resource2.status;
                if (i3 == 0) {
                    allocationDialog2.getAndroidApp().dismissLoading();
                    AppExtensionsKt.showToastText(allocationDialog2.getAndroidApp(), String.valueOf(resource2.message));
                    return;
                } else if (i3 == 1) {
                    allocationDialog2.getAndroidApp().dismissLoading();
                    allocationDialog2.dismiss();
                    return;
                } else if (i3 == 2) {
                    allocationDialog2.getAndroidApp().showLoading();
                    return;
                } else {
                    return;
                }
            default:
                Resource resource3 = (Resource) it;
                AllocationDialog allocationDialog3 = this.dialog;
                Intrinsics.checkNotNullParameter(allocationDialog3, "this$0");
                int i4 = resource3.status;
                if (i4 == 0) {
                    // This branch shows the error toast before dismissing the loading indicator,
                    // the reverse of the order used by kinds 0 and 1.
                    AppExtensionsKt.showToastText(allocationDialog3.getAndroidApp(), String.valueOf(resource3.message));
                    allocationDialog3.getAndroidApp().dismissLoading();
                    return;
                } else if (i4 == 1) {
                    // onAccepted runs while the dialog is still shown, ahead of the confirmation
                    // toast, dismiss(), and the onClose call that dismissal triggers.
                    allocationDialog3.onAccepted.invoke();
                    allocationDialog3.getAndroidApp().dismissLoading();
                    String string = allocationDialog3.getString(R.string.order_allocation_accepted);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.order_allocation_accepted)");
                    AppExtensionsKt.showToastText(allocationDialog3.getAndroidApp(), string);
                    allocationDialog3.dismiss();
                    return;
                } else if (i4 == 2) {
                    allocationDialog3.getAndroidApp().showLoading();
                    return;
                } else {
                    return;
                }
        }
    }
}
