/*
 * Declares the view handles of an order row layout and the Order they show, for a concrete binding
 * to fill in. The constructor takes each view already located in the inflated root and stores it
 * in a final field. Subclasses supply bind(Order) to push an order's data into those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import zaad.brisk.android.models.Order;

public abstract class AbstractOrderBinding extends ViewDataBinding {

    @NonNull
    public final TextView dateText;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImageButton expandButton;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final RecyclerView extrasList;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView totalText;

    public Order mOrder;

    public AbstractOrderBinding(Object _bindingComponent, View _root, TextView headerTitle,
            ImageButton expandButton, LinearLayout detailsLayout, RecyclerView itemsList,
            RecyclerView extrasList, ImageView statusIcon, TextView dateText, TextView totalText) {
        // The zero tells ViewDataBinding that no observable fields are tracked, so no change
        // listeners are registered here.
        super(_bindingComponent, _root, 0);
        this.headerTitle = headerTitle;
        this.expandButton = expandButton;
        this.detailsLayout = detailsLayout;
        this.itemsList = itemsList;
        this.extrasList = extrasList;
        this.statusIcon = statusIcon;
        this.dateText = dateText;
        this.totalText = totalText;
    }

    /**
     * Left to the concrete class; nothing here reads or writes mOrder, so whether bind stores its
     * argument there is decided there.
     */
    public abstract void bind(Order order);
}
