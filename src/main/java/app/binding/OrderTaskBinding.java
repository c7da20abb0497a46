/*
 * Holds the views of an order task item, namely header and details layouts, an icon, title and
 * subtitle texts, and address and description label/value text views, plus the bound task. The
 * constructor only stores the views it is given, matched by position, so two swapped TextView
 * arguments still compile but bind the wrong views. A subclass implements setTask to keep the task
 * and schedule the views to be refreshed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.OrderTask;

public abstract class OrderTaskBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView addressText, descriptionText;
    @NonNull
    public final TextView addressLabel;
    @NonNull
    public final TextView descriptionLabel;
    @NonNull
    public final TextView titleText;
    /**
     * The last task given to setTask. It may be null, in which case the bound texts are written as
     * null.
     */
    public OrderTask mTask;

    public OrderTaskBinding(Object _bindingComponent, View _root, ConstraintLayout headerLayout, ConstraintLayout detailsLayout, ImageView iconImage, TextView addressLabel, TextView addressText, TextView descriptionLabel, TextView descriptionText, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.headerLayout = headerLayout;
        this.detailsLayout = detailsLayout;
        this.iconImage = iconImage;
        this.addressLabel = addressLabel;
        this.addressText = addressText;
        this.descriptionLabel = descriptionLabel;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setTask(@Nullable OrderTask task);
}
