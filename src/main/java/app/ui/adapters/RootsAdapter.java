/*
 * Shows Root items as expandable rows. Each row shows the root's name and icon, and inside an
 * ExpandableLayout a nested RecyclerView of its ActionType items bound by the inner
 * ActionsAdapter. expandedPosition decides on each bind whether a row is expanded. The name's
 * click listener and each action button's listener are built from this adapter, and RootEvents
 * declares the callback for a chosen ActionType.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.base.ItemListAdapter;
import app.dialogs.AppExtensionsKt;
import app.order.timeline.ItemClickListener;
import app.orders.ui.ViewClickListener;

import kotlin.jvm.internal.Intrinsics;

import delivery.brisk.android.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import zaad.brisk.android.models.ActionType;
import zaad.brisk.android.models.Image;
import zaad.brisk.android.models.Root;

public final class RootsAdapter extends ItemListAdapter {

    /**
     * Position of the expanded row. The constructor's -1 matches no position, so rows start
     * collapsed, and because each bind compares against one value, at most one row shows as
     * expanded.
     */
    public int expandedPosition;
    public final RootEvents events;


    public static final class RootViewHolder extends RecyclerView.ViewHolder {
        public RootViewHolder(View view) {
            super(view);
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        RootViewHolder rootViewHolder = (RootViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(rootViewHolder, "holder");
        View view = rootViewHolder.itemView;
        Object obj = this.items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        Root root = (Root) obj;
        ((AppCompatCheckedTextView) view.findViewById(R.id.rootName)).setText(root.getName());
        ImageView imageView = (ImageView) view.findViewById(R.id.actionImage);
        Intrinsics.checkNotNullExpressionValue(imageView, "actionImage");
        Image icon = root.getIcon();
        // A root without an icon passes null to loadImage.
        AppExtensionsKt.loadImage(imageView, icon != null ? icon.getUrl() : null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.actionsRecyclerView);
        // A fresh ActionsAdapter is created and filled on every bind, so the nested list shows the
        // types of the root being bound now rather than a recycled row's old ones.
        ActionsAdapter actionsAdapter = new ActionsAdapter();
        actionsAdapter.replaceItems(root.getTypes());
        recyclerView.setAdapter(actionsAdapter);
        // The decoration count check keeps a recycled row from gaining more spacing each time it
        // is rebound; spacing is added only to a nested list with no decorations yet.
        if (((RecyclerView) view.findViewById(R.id.actionsRecyclerView)).getItemDecorationCount() == 0) {
            RecyclerView recyclerView2 = (RecyclerView) view.findViewById(R.id.actionsRecyclerView);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "actionsRecyclerView");
            AppExtensionsKt.addLinearSpacingDecoration(recyclerView2, R.dimen.spacing_x_medium, R.dimen.spacing_x_medium);
        }
        ((RecyclerView) view.findViewById(R.id.actionsRecyclerView)).setHasFixedSize(true);
        ((AppCompatCheckedTextView) view.findViewById(R.id.rootName)).setOnClickListener(new ItemClickListener(i, 2, view, this));
        // The indicator rotation and the expansion follow the same flag, so they change together
        // when expandedPosition moves and the row is rebound.
        boolean expanded = i == this.expandedPosition;
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.groupIndicator);
        Intrinsics.checkNotNullExpressionValue(imageButton, "groupIndicator");
        AppExtensionsKt.animateRotation(imageButton, expanded);
        ((ExpandableLayout) view.findViewById(R.id.expandableLayout)).setExpanded(expanded);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new RootViewHolder(AppExtensionsKt.inflateLayout(viewGroup, R.layout.row_root));
    }

    public RootsAdapter(RootEvents rootEvents) {
        Intrinsics.checkNotNullParameter(rootEvents, "events");
        this.events = rootEvents;
        this.expandedPosition = -1;
    }

    public interface RootEvents {
        void onActionTypeSelected(ActionType actionType);
    }

    /**
     * Declared as an inner class so each action button's ViewClickListener can be given the
     * enclosing RootsAdapter along with its ActionType.
     */
    public final class ActionsAdapter extends ItemListAdapter {

        public final class ActionViewHolder extends RecyclerView.ViewHolder {
            public ActionViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(actionViewHolder, "holder");
            View view = actionViewHolder.itemView;
            Object obj = this.items.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
            ActionType actionType = (ActionType) obj;
            ((MaterialButton) view.findViewById(R.id.btnType)).setText(actionType.getTitle());
            ((MaterialButton) view.findViewById(R.id.btnType)).setOnClickListener(new ViewClickListener(2, RootsAdapter.this, actionType));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // Action rows use the row_ticket_category layout and its btnType button.
            return new ActionViewHolder(AppExtensionsKt.inflateLayout(viewGroup, R.layout.row_ticket_category));
        }
    }
}
