/*
 * Binds an EnvelopNotification onto a detail layout. setNotification stores the notification, sets
 * dirty bit 1 and requests a rebind. When the rebind runs, executeBindings takes and clears the
 * dirty bits under the object lock, loads the notification's file URL into the image view, and
 * writes the formatted creation date and the message into the two text views. With no
 * notification, or a notification without a file, the URL, the date and the message stay null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import app.dialogs.AppExtensionsKt;
import zaad.brisk.android.models.EnvelopNotification;
import zaad.brisk.android.models.Image;

public final class EnvelopDetailBindingImpl extends EnvelopDetailBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Bit 1 means the notification changed and bit 2 means a full invalidation. The field starts
     * with every bit set, and the constructor's invalidateAll replaces that value with 2.
     */
    public long pendingBits = -1L;
    public final TextView titleText;
    public final ImageView imageView;
    public final TextView messageText;

    static {
        viewIndexes.put(R.id.toolbar, 4);
    }

    public EnvelopDetailBindingImpl(View root, DataBindingComponent component) {
        // Uses five slots: 0 is the root ConstraintLayout, 1 to 3 are the image and the two text
        // views taken from binding tags, and 4 is the toolbar found by its ID through viewIndexes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIndexes));
    }

    private EnvelopDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (Toolbar) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        messageText = (TextView) bindings[3];
        messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long pending;
        // Reading and zeroing the bits in one locked step means that a setNotification call made
        // during this pass marks bits for the next pass instead of being lost.
        synchronized (this) {
            pending = pendingBits;
            pendingBits = 0L;
        }
        EnvelopNotification envelopNotification = this.notification;
        String imageUrl = null;
        Date createdAt = null;
        String message = null;
        String formattedDate = null;

        if ((pending & 3L) != 0L) {
            Image image = null;
            if (envelopNotification != null) {
                image = envelopNotification.getFile();
                createdAt = envelopNotification.getCreatedAt();
                message = envelopNotification.getMessage();
            }
            imageUrl = image != null ? image.getUrl() : null;
            formattedDate = AppExtensionsKt.formatDateTime(createdAt);
        }
        if ((pending & 3L) != 0L) {
            AppExtensionsKt.loadImage(imageView, imageUrl,
                    R.dimen.spacing_x_medium, R.drawable.fallback_image_drawable);
            TextViewBindingAdapter.setText(titleText, formattedDate);
            TextViewBindingAdapter.setText(messageText, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingBits != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingBits = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setNotification(EnvelopNotification notification) {
        this.notification = notification;
        synchronized (this) {
            pendingBits |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app sets this binding's variables through their setters; no BR id names one.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is built with zero observed fields, so no field change ever arrives here.
        return false;
    }
}
