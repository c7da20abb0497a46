/*
 * Keeps three text views of an order dialog in step with mOrder. bind() and invalidateAll() set
 * dirty bits and ask for a rebind; the later executeBindings() takes and clears those bits under
 * the lock and, if either was set, writes the date, earnings and notes.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import app.binding.AbstractOrderBinding;
import app.dialogs.AppExtensionsKt;
import delivery.brisk.android.R;
import zaad.brisk.android.models.Country;
import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.Order;
import zaad.brisk.android.models.Platform;

/**
 * Binding of dialog_order_processed_detail: writes the order's date, its earnings with the currency and
 * its notes (inside detailsLayout). The fragment fills the header, both lists and the visibilities.
 */
public final class OrderProcessedDetailBinding extends AbstractOrderBinding {

    /**
     * Maps view ids to slots of the array mapBindings fills; each slot must match a cast in the
     * private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /** Taken from slot 3, inside detailsLayout; it shows the order's notes. */
    public final TextView notesText;
    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 3 come from binding tags; these views are found by id in slots 4 to 9.
        sViewsWithIds.put(R.id.headerTitle, 4);
        sViewsWithIds.put(R.id.expandButton, 5);
        sViewsWithIds.put(R.id.detailsLayout, 6);
        sViewsWithIds.put(R.id.itemsList, 7);
        sViewsWithIds.put(R.id.extrasList, 8);
        sViewsWithIds.put(R.id.statusIcon, 9);
    }

    public OrderProcessedDetailBinding(View root, DataBindingComponent component) {
        // Ten slots: one more than the highest slot, 9, that any view uses.
        this(root, component, ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private OrderProcessedDetailBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (TextView) bindings[4], (ImageButton) bindings[5], (LinearLayout) bindings[6],
                (RecyclerView) bindings[7], (RecyclerView) bindings[8], (ImageView) bindings[9],
                (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        notesText = (TextView) bindings[3];
        notesText.setTag(null);
        dateText.setTag(null);
        totalText.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void bind(Order order) {
        this.mOrder = order;
        synchronized (this) {
            // OR keeps a pending full rebind (bit 2) while adding bit 1.
            mDirtyFlags |= 1L;
        }
        notifyChange();
        // requestRebind only schedules executeBindings(); the texts change on a later frame.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reading and clearing together means a bind() during this pass sets a fresh bit and
        // causes another pass rather than being lost.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Order order = mOrder;
        String date = null;
        String total = null;
        String notes = null;
        // Bit 1 is a new order, bit 2 a full rebind; a null order clears the three texts.
        if ((flags & 3L) != 0L && order != null) {
            Date createdAt = order.getCreatedAt();
            date = createdAt != null ? AppExtensionsKt.formatDateTime(createdAt) : null;
            Float earnings = order.getEarnings();
            Platform platform = order.getPlatform();
            Country country = platform != null ? platform.getCountry() : null;
            Language currency = country != null ? country.getCurrency() : null;
            // Null earnings format as 0; the currency suffix needs platform, country and currency
            // all non-null, else the bare number shows.
            total = AppExtensionsKt.formatTwoDecimals(earnings != null ? earnings : 0f)
                    + (currency != null ? " " + currency.getLocalizedName() : "");
            // Null notes stay null and clear the view.
            notes = order.getNotes() != null ? String.valueOf(order.getNotes()) : null;
        }
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(dateText, date);
            TextViewBindingAdapter.setText(totalText, total);
            TextViewBindingAdapter.setText(notesText, notes);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: a pending bit 1 is dropped, but bit 2 rewrites the same
            // three texts.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The fragment sets the order through bind(); no BR id names it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the Order is observed, so changes inside it never mark this binding dirty;
        // only bind() refreshes it.
        return false;
    }
}
