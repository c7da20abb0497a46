/*
 * Fills an order row from an Order: the platform icon and name, and an order-to block whose four
 * views share one visibility. It also sets the earnings text with its currency and a sign-based
 * colour, the formatted date and a status colour. setOrder sets dirty bit 0x1, and invalidateAll,
 * run by the constructor, sets 0x2. executeBindings takes and clears the bits under the lock; when
 * either is set, it recomputes every value and writes all bound views at once. Views listed in
 * viewIds are only located, not bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import app.dialogs.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import zaad.brisk.android.models.Country;
import zaad.brisk.android.models.Image;
import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.OrderStatus;
import zaad.brisk.android.models.Platform;

public final class OrderItemBindingImpl extends OrderItemBinding  {
  /**
   * Slots 10 to 19 hold views found by id rather than by binding tag; slots 15, 16, 18 and 19 are
   * handed to the base class.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public OrderItemBindingImpl(View root, DataBindingComponent component) {
    // Twenty slots: 0 to 9 are tagged, bound views and 10 to 19 come from viewIds.
    this(root, component, ViewDataBinding.mapBindings(component, root, 20, null, viewIds));
  }

  private OrderItemBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
    // Slot order for the base constructor: backendNo 15, details 19, platform image 4, arrow 7,
    // platform name 5, order-from 18, order-to 9, order-to label 8, divider 6, earnings 2, date 1,
    // payment type 16, status 3.
    super(component, root, ((TextView) bindings[15]), ((MaterialButton) bindings[19]), ((ImageView) bindings[4]), ((ImageView) bindings[7]), ((TextView) bindings[5]), ((TextView) bindings[18]), ((TextView) bindings[9]), ((TextView) bindings[8]), ((View) bindings[6]), ((TextView) bindings[2]), ((TextView) bindings[1]), ((TextView) bindings[16]), ((TextView) bindings[3]));
    this.platformImage.setTag(null);
    this.orderToArrow.setTag(null);
    FrameLayout mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    this.platformNameView.setTag(null);
    this.orderToView.setTag(null);
    this.orderToLabel.setTag(null);
    this.divider.setTag(null);
    this.earningsView.setTag(null);
    this.dateView.setTag(null);
    this.statusView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock so that a setOrder call during this pass marks bits for
    // the next one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    // View Variables
    Order mOrder = this.mOrder;
    long changed = dirtyFlags & 0x3L;
    String orderTo;
    String platformName;
    String date;
    int visibility;
    String platformImageUrl;
    int statusColor;
    int earningsColor;
    String budget;

    // Dirty Flag flow
    if (changed != 0) {
      // Delivered is decided by comparing the order's status string with this enum constant's
      // name. It holds only on an exact match, and a null status counts as not delivered.
      String deliveredStatus = OrderStatus.DELIVERED.name();
      Platform platform;
      String orderStatus;
      Date orderDate;
      Float orderBudget;
      boolean mOrderShouldShowOrderTo;
      if (mOrder != null) {
        platform = mOrder.getPlatform();
        orderStatus = mOrder.getStatus();
        orderDate = mOrder.getCreatedAt();
        orderTo = mOrder.getOrderToName();
        orderBudget = mOrder.getEarnings();
        mOrderShouldShowOrderTo = mOrder.shouldShowOrderTo();
      } else {
        mOrderShouldShowOrderTo = false;
        platform = null;
        orderStatus = null;
        orderDate = null;
        orderTo = null;
        orderBudget = null;
      }
      if (changed != 0) {
        dirtyFlags |= mOrderShouldShowOrderTo? 32 : 16;
      }
      Country country;
      Image platformIcon;
      if (platform != null) {
        platformName = platform.getName();
        country = platform.getCountry();
        platformIcon = platform.getImage();
      } else {
        platformIcon = null;
        platformName = null;
        country = null;
      }
      boolean delivered;
      if (orderStatus != null) {
        delivered = orderStatus.equals(deliveredStatus);
      } else {
        delivered = false;
      }

      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= delivered? 128 : 64;
      }
      date = AppExtensionsKt.formatDateTime(orderDate);
      // Null earnings count as 0, which is non-negative, so the colour is green; -2.5, for
      // example, makes nonNegative false and picks colorRed.
      float earningsAmount = orderBudget != null ? orderBudget : 0f;
      // One value drives the arrow, the order-to text, its label and the divider: GONE when
      // shouldShowOrderTo() is false or there is no order.
      visibility = mOrderShouldShowOrderTo ? android.view.View.VISIBLE : android.view.View.GONE;
      Language currencyLanguage = country != null ? country.getCurrency() : null;
      platformImageUrl = platformIcon != null ? platformIcon.getUrl() : null;
      // Status text colour is colorGreen for a delivered order and colorRed for any other status.
      statusColor = delivered ? ViewDataBinding.getColorFromResource(this.statusView, delivery.brisk.android.R.color.colorGreen) : ViewDataBinding.getColorFromResource(this.statusView, delivery.brisk.android.R.color.colorRed);
      String label = AppExtensionsKt.formatTwoDecimals(earningsAmount);
      boolean nonNegative = earningsAmount >= 0.0F;
      if ((dirtyFlags & 0x3L) != 0) {
        dirtyFlags |= nonNegative? 8 : 4;
      }
      String currency = currencyLanguage != null ? currencyLanguage.getLocalizedName() : null;
      // The earnings label is the two-decimal amount, a space, then the localized name of the
      // currency of the platform's country.
      budget = label.concat(" ");
      earningsColor = ViewDataBinding.getColorFromResource(this.earningsView, nonNegative ? delivery.brisk.android.R.color.colorGreen : delivery.brisk.android.R.color.colorRed);
      budget = Intrinsics.stringPlus(budget, currency);
    } else {
      // These defaults are never written to a view: the updates below run under the same 0x3 mask
      // that sent control into this branch.
      visibility = View.VISIBLE;
      budget = null;
      earningsColor = 0;
      statusColor = 0;
      platformImageUrl = null;
      date = null;
      platformName = null;
      orderTo = null;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ImageView view = this.platformImage;
      // The platform icon loads with the spacing_x_medium2x dimension and fallback_image_drawable
      // resources.
      AppExtensionsKt.loadImage(view, platformImageUrl, delivery.brisk.android.R.dimen.spacing_x_medium2x, delivery.brisk.android.R.drawable.fallback_image_drawable);

      this.orderToArrow.setVisibility(visibility);

      TextViewBindingAdapter.setText(this.platformNameView, platformName);
      TextViewBindingAdapter.setText(this.orderToView, orderTo);
      this.orderToView.setVisibility(visibility);
      this.orderToLabel.setVisibility(visibility);
      this.divider.setVisibility(visibility);

      TextViewBindingAdapter.setText(this.earningsView, budget);
      this.earningsView.setTextColor(earningsColor);
      TextViewBindingAdapter.setText(this.dateView, date);
      this.statusView.setTextColor(statusColor);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }


  @Override
  public final void setOrder(Order value) {
    this.mOrder = value; synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  };

  static {
    viewIds.put(R.id.cardView2, 10);
    viewIds.put(R.id.view2, 11);
    viewIds.put(R.id.lbOrderBackendNo, 12);
    viewIds.put(R.id.lbStatus, 13);
    viewIds.put(R.id.lbPaymentType, 14);
    viewIds.put(R.id.backendNo, 15);
    viewIds.put(R.id.tvPaymentType, 16);
    viewIds.put(R.id.constraintLayout, 17);
    viewIds.put(R.id.orderFromLb, 18);
    viewIds.put(R.id.btnSeeDetails, 19);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The app sets this binding's variables through their setters; no BR id names one.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
