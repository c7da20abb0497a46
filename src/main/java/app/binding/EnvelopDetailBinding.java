package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.EnvelopNotification;

/**
 * Base for the envelope detail screen; keeps the toolbar view and the notification that subclasses
 * display.
 */
public abstract class EnvelopDetailBinding extends ViewDataBinding {

    public EnvelopNotification notification;

    public final Toolbar toolbar;

    public EnvelopDetailBinding(Object componentRef, View root, Toolbar toolbar) {
        super(componentRef, root, 0);
        this.toolbar = toolbar;
    }

    public abstract void setNotification(EnvelopNotification notification);
}
