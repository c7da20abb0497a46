/*
 * Abstract data-binding holder for an order row. It keeps the bound Order and thirteen views,
 * covering the platform, route, earnings, date, payment type and status, plus a details button. A
 * subclass passes the views in and implements setOrder to store the order and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import zaad.brisk.android.models.Order;

public abstract class OrderItemBinding extends ViewDataBinding {
  public final TextView backendNoView;

  public final MaterialButton detailsButton;

  public final ImageView platformImage;

  public final ImageView orderToArrow;

  public final TextView platformNameView;

  public final TextView orderFromView;

  public final TextView orderToView;

  public final TextView orderToLabel;

  /**
   * A plain View, not a TextView; in the subclass its visibility follows the order-to views.
   */
  public final View divider;

  public final TextView earningsView;

  public final TextView dateView;

  public final TextView paymentTypeView;

  public final TextView statusView;

  /**
   * The last order passed to setOrder; executeBindings reads it on the next pass.
   */
  public Order mOrder;

  public OrderItemBinding(Object _bindingComponent, View _root,
      TextView backendNoView, MaterialButton detailsButton, ImageView platformImage,
      ImageView orderToArrow, TextView platformNameView, TextView orderFromView,
      TextView orderToView, TextView orderToLabel, View divider, TextView earningsView,
      TextView dateView, TextView paymentTypeView, TextView statusView) {
    super(_bindingComponent, _root, 0);
    this.backendNoView = backendNoView;
    this.detailsButton = detailsButton;
    this.platformImage = platformImage;
    this.orderToArrow = orderToArrow;
    this.platformNameView = platformNameView;
    this.orderFromView = orderFromView;
    this.orderToView = orderToView;
    this.orderToLabel = orderToLabel;
    this.divider = divider;
    this.earningsView = earningsView;
    this.dateView = dateView;
    this.paymentTypeView = paymentTypeView;
    this.statusView = statusView;
  }

  public abstract void setOrder(Order order);
}
