/*
 * Abstract data-binding holder for a notification card: it keeps the image, date and title views
 * and the bound EnvelopNotification, and leaves setNotification to a subclass that stores it and
 * schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.EnvelopNotification;

public abstract class EnvelopNotificationBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView dateView;

  public final TextView titleView;

  public EnvelopNotification mNotification;

  public EnvelopNotificationBinding(Object _bindingComponent, View _root,
      ImageView imageView, TextView dateView, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.dateView = dateView;
    this.titleView = titleView;
  }

  public abstract void setNotification(EnvelopNotification notification);
}
