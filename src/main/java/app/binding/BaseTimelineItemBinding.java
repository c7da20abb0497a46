/*
 * Holds the views of one timeline entry for a concrete binding that locates them and passes them
 * in: an indicator, title, subtitle and amount text, plus add, edit and delete floating buttons.
 * The fields are final and set once in the constructor, so a row keeps the same view objects for
 * its whole life.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseTimelineItemBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final FloatingActionButton deleteButton;

    @NonNull
    public final FloatingActionButton editButton;

    @NonNull
    public final TextView indicatorView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    public BaseTimelineItemBinding(Object _bindingComponent, View _root, TextView indicatorView,
            FloatingActionButton addButton, FloatingActionButton editButton,
            FloatingActionButton deleteButton, TextView titleView, TextView subtitleView,
            TextView amountView) {
        // No observable fields are tracked, as the count is zero.
        super(_bindingComponent, _root, 0);
        this.indicatorView = indicatorView;
        this.addButton = addButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
    }
}
