/*
 * Lists support requests from the Zendesk support SDK as rows showing the last update time,
 * subject, description and status. The status text is the enum constant's name. A status-to-pair
 * mapping picks the text colour resource and the indicator drawable together. Each whole row gets
 * an ItemClickListener built from its position, this adapter and the request.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemListAdapter;
import app.dialogs.AppExtensionsKt;
import app.order.timeline.ItemClickListener;

import delivery.brisk.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import zendesk.support.Request;
import zendesk.support.RequestStatus;

public final class TicketsAdapter extends ItemListAdapter {


    public static final class TicketViewHolder extends RecyclerView.ViewHolder {
        public TicketViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        TicketViewHolder ticketViewHolder = (TicketViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(ticketViewHolder, "holder");
        View view = ticketViewHolder.itemView;
        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        final Request request = (Request) obj;
        TextView textView = (TextView) view.findViewById(R.id.ticketDateTime);
        Date updatedAt = request.getUpdatedAt();
        // The pattern gives day, abbreviated month, year and 12-hour time with an AM/PM marker in
        // the device locale; a missing update time sets null text.
        textView.setText(updatedAt != null ? new SimpleDateFormat("d MMM, yyyy hh:mm a", Locale.getDefault()).format(updatedAt) : null);
        ((TextView) view.findViewById(R.id.title)).setText(request.getSubject());
        ((TextView) view.findViewById(R.id.description)).setText(request.getDescription());
        TextView textView2 = (TextView) view.findViewById(R.id.statusText);
        RequestStatus status = request.getStatus();
        // name() shows the constant exactly as declared, such as Pending, without localisation.
        textView2.setText(status != null ? status.name() : null);
        RequestStatus currentStatus = request.getStatus();
        // Status colour and indicator icon; a missing status is shown like a closed one.
        Pair colorIconPair;
        if (currentStatus == null) {
            colorIconPair = new Pair<>(R.color.zs_color_black, R.drawable.ic_baseline_close_24);
        } else {
            switch (currentStatus) {
                // New, Open and Pending render identically: orange text with the pending clock
                // icon.
                case New:
                    colorIconPair = new Pair<>(R.color.colorOrange, R.drawable.ic_clock_icon_pending);
                    break;
                case Open:
                    colorIconPair = new Pair<>(R.color.colorOrange, R.drawable.ic_clock_icon_pending);
                    break;
                case Pending:
                    colorIconPair = new Pair<>(R.color.colorOrange, R.drawable.ic_clock_icon_pending);
                    break;
                // Hold and Solved are both green and differ only in icon.
                case Hold:
                    colorIconPair = new Pair<>(R.color.colorGreen, R.drawable.ic_clock_icon);
                    break;
                case Solved:
                    colorIconPair = new Pair<>(R.color.colorGreen, R.drawable.ic_done_icon);
                    break;
                case Closed:
                    colorIconPair = new Pair<>(R.color.zs_color_black, R.drawable.ic_baseline_close_24);
                    break;
                // Reached only by a constant not listed above, which throws
                // NoWhenBranchMatchedException instead of binding a default look.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        TextView textView3 = (TextView) view.findViewById(R.id.statusText);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The pair holds resource ids, so the colour id is resolved against the row's context
        // before it is applied.
        textView3.setTextColor(ContextCompat.getColor(context, ((Number) colorIconPair.getFirst()).intValue()));
        ((ImageView) view.findViewById(R.id.statusIndicator)).setImageResource(((Number) colorIconPair.getSecond()).intValue());
        // The listener is rebuilt on every bind with the current position and request, so a
        // recycled row does not keep the previous ticket.
        view.setOnClickListener(new ItemClickListener(i, 1, this, request));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new TicketViewHolder(AppExtensionsKt.inflateLayout(viewGroup, R.layout.row_support_item));
    }

}
