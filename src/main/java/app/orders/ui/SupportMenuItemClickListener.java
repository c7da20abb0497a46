/*
 * Menu handler that opens the support-ticket screen for the current order. It proceeds only when
 * saved user info exists and its temporary support entry has a phone number; otherwise the click
 * does nothing.
 */
package app.orders.ui;

import android.content.Intent;
import android.view.MenuItem;

import app.dialogs.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.Support;
import zaad.brisk.android.models.UserInfo;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;
import zaad.brisk.android.ui.support.AddSupportTicketActivity;

public final class SupportMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final ProcessOrderActivity activity;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(menuItem, "it");
            UserInfo userInfo = AppExtensionsKt.getSavedUserInfo(activity.getAndroidApp());
            if (userInfo != null) {
               Support tempSupport = userInfo.getTempSupport();
                if (tempSupport != null) {
                    if (tempSupport.getPhoneNumber() != null) {
                        Order order = activity.order;
                        Number id = null;
                        if (order != null) {
                            id = order.getId();
                        }
                        // ORDER_ID is added as an int only when the order and its id exist;
                        // without them the ticket screen opens with no order id.
                        Intent intent = new Intent(activity, AddSupportTicketActivity.class);
                        if (id != null) {
                            intent.putExtra("ORDER_ID", id.intValue());
                        }
                        activity.startActivity(intent);
                    }
                }
            }
            // Returns true in every case, so the menu treats the click as handled even when no
            // screen opened.
            return true;

    }

    public SupportMenuItemClickListener(ProcessOrderActivity activity){
        this.activity=activity;
    }
}
