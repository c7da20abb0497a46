/*
 * Fills a notification card from an EnvelopNotification: an image loaded from the file's URL, plus
 * the message, the formatted creation time and the title. setNotification stores the value, sets
 * bit 0x1 in dirtyFlags and requests a rebind; invalidateAll, run by the constructor, sets bit
 * 0x2. executeBindings takes and clears the bits under the lock. If either bit was set, it reads
 * every field and writes all four views together.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import app.dialogs.AppExtensionsKt;
import zaad.brisk.android.models.EnvelopNotification;
import zaad.brisk.android.models.Image;

public final class EnvelopNotificationItemBindingImpl extends EnvelopNotificationBinding  {
  /**
   * Bits: 0x1 means a notification was set, 0x2 means a full rebind. The starting -1 is replaced
   * by 2 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1L;

  public final TextView messageView;

  public EnvelopNotificationItemBindingImpl(View root, DataBindingComponent component) {
    // Five slots, found by binding tags alone since no id map is passed: card at 0, image 1, title
    // 2, date 3, message 4.
    this(root, component, ViewDataBinding.mapBindings(component, root, 5, null, null));
  }

  private EnvelopNotificationItemBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
    super(component, root, ((ImageView) bindings[1]), ((TextView) bindings[3]), ((TextView) bindings[2]));
    this.imageView.setTag(null);
    CardView mboundView0 = (CardView) bindings[0];
    mboundView0.setTag(null);
    this.messageView = ((TextView) bindings[4]);
    this.messageView.setTag(null);
    this.dateView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock so that a setNotification call during this pass is picked
    // up by the next one.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    // View Variables
    EnvelopNotification mNotification = this.mNotification;
    String file = null;
    long changed = dirtyFlags & 0x3L;
    String title;
    String message;
    String createdAt;

    // Dirty Flag flow
    if (changed != 0) {
      Image fileUrl;
      Date createdDate;
      // With no notification, title, message, date and file all stay null. A rebind then passes
      // null title, null message and a null URL on to the views.
      if (mNotification != null) {
        fileUrl = mNotification.getFile();
        title = mNotification.getTitle();
        message = mNotification.getMessage();
        createdDate = mNotification.getCreatedAt();
      } else {
        fileUrl = null;
        title = null;
        message = null;
        createdDate = null;
      }
      if (fileUrl != null) {
        file = fileUrl.getUrl();
      }
      createdAt = AppExtensionsKt.formatDateTime(createdDate);
    } else {
      createdAt = null;
      title = null;
      message = null;
    }

    if (changed != 0) {
      ImageView view = this.imageView;
      AppExtensionsKt.loadImage(view, file, delivery.brisk.android.R.dimen.spacing_x_medium, delivery.brisk.android.R.drawable.fallback_image_drawable);

      TextViewBindingAdapter.setText(this.messageView, message);
      TextViewBindingAdapter.setText(this.dateView, createdAt);
      TextViewBindingAdapter.setText(this.titleView, title);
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
  public final void setNotification(EnvelopNotification value) {
    this.mNotification = value; synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  };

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
