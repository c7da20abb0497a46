/*
 * Fills a withdraw-transaction card from a WithdrawTransaction. It shows the amount with its
 * currency, the transaction id, the request date, the transaction type and a bracketed status
 * name. A status icon is tinted with the transaction's colour and drawn at a level taken from its
 * status. The action button shows only when cancelling is allowed. setTransaction sets dirty bit
 * 0x1 and invalidateAll, run by the constructor, sets 0x2. executeBindings takes and clears the
 * bits under the lock; when either is set, it recomputes every value and writes all bound views.
 * Localized strings come from AndroidApp.appContext.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import app.dialogs.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.WithdrawStatus;
import zaad.brisk.android.models.WithdrawTransaction;

public final class WithdrawTransactionItemBinding extends WithdrawTransactionBinding {
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags = -1L;

  public WithdrawTransactionItemBinding(View root, DataBindingComponent component) {
    // Nine slots: 0 to 7 are tagged, bound views, and the arrow at 8 comes from viewIds, so it is
    // passed to the base class but not tag-cleared.
    this(root, component, ViewDataBinding.mapBindings(component, root, 9, null, viewIds));
  }

  private WithdrawTransactionItemBinding(View root, DataBindingComponent component, Object[] bindings) {
    super(component, root, ((AppCompatImageView) bindings[8]), ((MaterialButton) bindings[7]), ((ImageView) bindings[1]), ((TextView) bindings[2]), ((TextView) bindings[5]), ((TextView) bindings[6]), ((TextView) bindings[4]), ((TextView) bindings[3]));
    this.actionButton.setTag(null);
    ((CardView) bindings[0]).setTag(null);
    this.statusIcon.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.dateText.setTag(null);
    this.referenceText.setTag(null);
    this.balanceText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    // View Variables
    WithdrawTransaction withdrawTransaction = this.mTransaction;
    int visibility = View.VISIBLE;
    // 0x3 covers both the transaction bit and the full-rebind bit.
    long changed = dirtyFlags & 0x3L;
    String transactionIdText;
    int level;
    String requestedOn;
    String text;
    String statusLabel;
    String txType;
    int color;

    // Dirty Flag flow
    if (changed != 0) {
      // With no app context, the amount, transaction id and request date strings stay null, while
      // type, status label, level and colour are still computed.
      Context context = AndroidApp.appContext;
      Integer id;
      String statusColor;
      Float amount;
      Language currency;
      WithdrawStatus status;
      Date createdDate;
      Boolean cancel;
      String statusName;

      if (withdrawTransaction != null) {
        id = withdrawTransaction.getId();
        statusColor = withdrawTransaction.getStatusColor();
        amount = withdrawTransaction.getAmount();
        currency = withdrawTransaction.getCurrency();
        status = withdrawTransaction.getStatus();
        createdDate = withdrawTransaction.getCreatedAt();
        cancel = withdrawTransaction.getCanCancel();
        txType = withdrawTransaction.getTransactionTypeDisplayName();
        statusName = withdrawTransaction.getStatusDisplayName();
      } else {
        statusName = null;
        id = null;
        statusColor = null;
        amount = null;
        currency = null;
        status = null;
        createdDate = null;
        cancel = null;
        txType = null;
      }

      // transaction_id is formatted with the Integer id as its single argument.
      transactionIdText = context != null ? context.getString(delivery.brisk.android.R.string.transaction_id, id) : null;

      // getStatusColor() must hold a colour string that Color.parseColor accepts, such as #RRGGBB;
      // otherwise it throws before any view is written.
      color = Color.parseColor(statusColor);

      String requestDate = AppExtensionsKt.formatDateTime(createdDate);

      // A null getCanCancel() counts as false, which hides the cancel button.
      boolean canCancel = cancel != null ? cancel : false;

      // Example: a status display name of Paid becomes the label " (Paid)" once the closing
      // bracket is added below.
      String statusText = Intrinsics.stringPlus(" (", statusName);

      if (changed != 0) {
        dirtyFlags |= canCancel? 8 : 4;
      }

      String currencyName = currency != null ? currency.getLocalizedName() : null;

      // The status ordinal selects the level of the status icon's drawable
      level = status != null ? status.ordinal() : 0;
      if (context != null) {
        requestedOn = context.getString(delivery.brisk.android.R.string.requested_on, requestDate);
        // simple_amount takes the amount and then the currency's localized name as its two format
        // arguments.
        text = context.getString(delivery.brisk.android.R.string.simple_amount, amount, currencyName);
      } else {
        requestedOn = null;
        text = null;
      }
      // visibility starts VISIBLE, so only a transaction that cannot be cancelled hides the
      // button.
      if (!canCancel) {
        visibility = View.GONE;
      }
      statusLabel = Intrinsics.stringPlus(statusText, ")");
    } else {
      requestedOn = null;
      transactionIdText = null;
      txType = null;
      level = 0;
      statusLabel = null;
      text = null;
      color = 0;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      this.actionButton.setVisibility(visibility);
      ImageView view = this.statusIcon;
      Integer levelValue = level;
      if (levelValue != null) {
        // statusIcon must already hold a drawable, since its level is set directly; with no status
        // the level is 0, the same as the first WithdrawStatus constant.
        view.getDrawable().setLevel(levelValue);
      }
      TextViewBindingAdapter.setText(this.titleText, text);
      TextViewBindingAdapter.setText(this.subtitleText, transactionIdText);
      TextViewBindingAdapter.setText(this.dateText, requestedOn);
      // referenceText shows the transaction type name and balanceText the bracketed status label.
      TextViewBindingAdapter.setText(this.referenceText, txType);
      TextViewBindingAdapter.setText(this.balanceText, statusLabel);

      // View.setBackgroundTintList exists from API 21, so older devices keep the icon's untinted
      // background.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.statusIcon.setBackgroundTintList(ColorStateList.valueOf(color));
      }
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
  public final void setTransaction(WithdrawTransaction value) {
    this.mTransaction = value; synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  };

  static {
    viewIds.put(R.id.arrow, 8);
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
