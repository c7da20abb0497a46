/*
 * Click handler for the order-processing screen chosen by action. Action 0 hides the new-message
 * indicator, opens the chat screen when the order has a chat URL, and stores false for the order
 * in the UserInfo preferences. Any other value runs the activity's back handling.
 */
package app.orders.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.cardview.widget.CardView;

import delivery.brisk.android.R;
import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Order;
import zaad.brisk.android.ui.chat.ChatActivity;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

public final class ProcessOrderClickListener implements View.OnClickListener {
    public final int action;
    public final ProcessOrderActivity activity;

    @Override
    public void onClick(View view) {
        switch (action){
          case 0:{
              Intrinsics.checkNotNullParameter(activity, "this$0");
              // The not-null check throws if the cached lookup returns no indicator view.
              CardView cardView = (CardView) activity.findViewCached(R.id.newMessageIndicator);
              Intrinsics.checkNotNullExpressionValue(cardView, "newMessageIndicator");
              // The indicator hides even when there is no chat URL.
              cardView.setVisibility(View.GONE);
              Order order = activity.order;
              if (order != null) {
                  String url = order.getChatUrl();
                  if (url != null) {
                      // The chat URL travels to ChatActivity as the CHAT_URL extra.
                      Intent intent = new Intent(activity, ChatActivity.class).putExtra("CHAT_URL", url);
                      Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, ChatActi\u2026).putExtra(CHAT_URL, url)");
                      activity.startActivity(intent);
                  }
              }
              // The order is read again from the activity; with no order or no id, nothing is
              // stored.
              Order order2 = activity.order;
              if (order2 != null) {
                  Number id = order2.getId();
                  if (id != null) {
                      int intValue = id.intValue();
                      // The key is the order id as text, so order 57 writes false under "57";
                      // this runs whether or not a chat was opened.
                      SharedPreferences preferences = activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
                      // apply() writes the preference asynchronously, so the click does not wait
                      // for the disk write.
                      preferences.edit().putBoolean(String.valueOf(intValue), false).apply();
                  }
              }
              return;
          }
          default:{
              Intrinsics.checkNotNullParameter(activity, "this$0");
              // Any action other than 0 goes to the activity's back handling.
              activity.onBackPressed();
              return;
          }
        }
    }

    public ProcessOrderClickListener(ProcessOrderActivity activity,int action){
        this.action=action;
        this.activity=activity;
    }
}
