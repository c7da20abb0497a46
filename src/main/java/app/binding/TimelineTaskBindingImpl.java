/*
 * Binds an OrderTask onto a timeline task card with pickup, delivery and gift sections. The
 * constructor maps 32 view slots, hands most of them to the base class, clears the binding tags
 * and starts with a full invalidation. bindOrderTask stores the task, sets dirty bit 1 and
 * requests a rebind. executeBindings then asks the task three yes-or-no questions, sets the
 * visibility of the call, shopping-list and map buttons from the answers, and writes the address
 * description into three labels. With a null task, all of those buttons are hidden and the labels
 * are set to null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import zaad.brisk.android.models.OrderAddress;
import zaad.brisk.android.models.OrderTask;

public final class TimelineTaskBindingImpl extends TimelineTaskBinding {

    /**
     * Slots 12 to 31 are found by view ID. Slots 0 to 11 come from the layout's binding tags, with
     * slot 0 being the root ConstraintLayout.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Bit 1 marks a new task and bit 2 a full invalidation; the constructor replaces the all-ones
     * start value with 2.
     */
    public long pendingBits = -1L;

    static {
        viewIndexes.put(R.id.pickupPick, 12);
        viewIndexes.put(R.id.imageView2, 13);
        viewIndexes.put(R.id.title, 14);
        viewIndexes.put(R.id.buttons, 15);
        viewIndexes.put(R.id.laioutBtn, 16);
        viewIndexes.put(R.id.btnProcessOrder1, 17);
        viewIndexes.put(R.id.receiptInfo, 18);
        viewIndexes.put(R.id.deliver_to, 19);
        viewIndexes.put(R.id.taskName, 20);
        viewIndexes.put(R.id.deliver_to_order, 21);
        viewIndexes.put(R.id.imageView3, 22);
        viewIndexes.put(R.id.title1, 23);
        viewIndexes.put(R.id.btnProcessOrder2, 24);
        viewIndexes.put(R.id.deliver_to1, 25);
        viewIndexes.put(R.id.taskName1, 26);
        viewIndexes.put(R.id.deliver_to_present, 27);
        viewIndexes.put(R.id.imageView4, 28);
        viewIndexes.put(R.id.title2, 29);
        viewIndexes.put(R.id.btnProcessOrder3, 30);
        viewIndexes.put(R.id.btnProcessOrder, 31);
    }

    public TimelineTaskBindingImpl(View root, DataBindingComponent component) {
        // 32 is the slot count: one more than 31, the highest index in viewIndexes.
        this(component, root, ViewDataBinding.mapBindings(component, root, 32, null, viewIndexes));
    }

    private TimelineTaskBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (MaterialButton) bindings[6],
                (MaterialButton) bindings[9],
                (MaterialButton) bindings[10],
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[31],
                (MaterialButton) bindings[24],
                (MaterialButton) bindings[30],
                (LinearLayoutCompat) bindings[19],
                (LinearLayoutCompat) bindings[25],
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[7],
                (MaterialButton) bindings[11],
                (LinearLayoutCompat) bindings[12],
                (TextView) bindings[20],
                (TextView) bindings[26],
                (TextView) bindings[14],
                (TextView) bindings[23],
                (TextView) bindings[29],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[8]);
        // Views of the layout that the base binding does not keep; only their types are checked.
        MaterialButton btnProcessOrder1 = (MaterialButton) bindings[17];
        LinearLayoutCompat buttons = (LinearLayoutCompat) bindings[15];
        ConstraintLayout deliverToOrder = (ConstraintLayout) bindings[21];
        ConstraintLayout deliverToPresent = (ConstraintLayout) bindings[27];
        ImageView imageView2 = (ImageView) bindings[13];
        ImageView imageView3 = (ImageView) bindings[22];
        ImageView imageView4 = (ImageView) bindings[28];
        LinearLayout laioutBtn = (LinearLayout) bindings[16];
        ImageButton receiptInfo = (ImageButton) bindings[18];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tags that mapped these eleven views into slots 1 to 11; after this, the root
        // view carries the binding under R.id.dataBinding instead.
        deliveryCallButton.setTag(null);
        giftCallButton.setTag(null);
        giftSecondCallButton.setTag(null);
        pickupInvoiceButton.setTag(null);
        pickupShoppingListButton.setTag(null);
        pickupMapButton.setTag(null);
        deliveryMapButton.setTag(null);
        giftMapButton.setTag(null);
        pickupAddress.setTag(null);
        deliveryAddress.setTag(null);
        giftAddress.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long pending;
        // Reads and zeroes the dirty bits in one locked step, so a bindOrderTask call made during
        // the pass is kept for the next one.
        synchronized (this) {
            pending = pendingBits;
            pendingBits = 0L;
        }
        OrderTask task = this.mTask;
        String displayText = null;
        int locationVis = 0;
        int callVis = 0;
        int shoppingListVis = 0;

        // Runs after bindOrderTask (bit 1) or invalidateAll (bit 2); with neither bit set, the
        // pass changes no view.
        if ((pending & 3L) != 0L) {
            boolean showLocation = false;
            boolean showShoppingList = false;
            boolean showCall = false;
            OrderAddress address = null;

            if (task != null) {
                showLocation = task.shouldShowLocationIcon(true);
                showShoppingList = task.shouldShowShoppingListButton(true);
                address = task.getAddress();
                showCall = task.shouldShowCallIcon(true);
            }

            if ((pending & 3L) != 0L) {
                // These branch bits are ORed only into the local snapshot; pendingBits itself is
                // left as cleared above.
                pending |= showLocation ? 32L : 16L;
            }
            if ((pending & 3L) != 0L) {
                pending |= showShoppingList ? 8L : 4L;
            }
            if ((pending & 3L) != 0L) {
                pending |= showCall ? 128L : 64L;
            }

            // Uses GONE rather than INVISIBLE, so a hidden button also gives up its layout space.
            // For example, a task whose shouldShowCallIcon returns false hides all three call
            // buttons and the invoice button.
            locationVis = showLocation ? View.VISIBLE : View.GONE;
            shoppingListVis = showShoppingList ? View.VISIBLE : View.GONE;
            callVis = showCall ? View.VISIBLE : View.GONE;

            // A task without an address, or no task at all, leaves displayText null, so all three
            // address labels are set to null.
            if (address != null) {
                displayText = address.getDescription();
            }
        }

        // The three call buttons and the invoice button follow the call flag, the shopping-list
        // button follows the shopping-list flag, and the three map buttons follow the location
        // flag. All three labels show the same address description.
        if ((pending & 3L) != 0L) {
            deliveryCallButton.setVisibility(callVis);
            giftCallButton.setVisibility(callVis);
            giftSecondCallButton.setVisibility(callVis);
            pickupInvoiceButton.setVisibility(callVis);
            pickupShoppingListButton.setVisibility(shoppingListVis);
            pickupMapButton.setVisibility(locationVis);
            deliveryMapButton.setVisibility(locationVis);
            giftMapButton.setVisibility(locationVis);
            TextViewBindingAdapter.setText(pickupAddress, displayText);
            TextViewBindingAdapter.setText(deliveryAddress, displayText);
            TextViewBindingAdapter.setText(giftAddress, displayText);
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
        // Replaces the bits with 2 rather than ORing them in, so any pending bit 1 is folded into
        // one full pass.
        synchronized (this) {
            pendingBits = 2L;
        }
        requestRebind();
    }

    @Override
    public final void bindOrderTask(OrderTask task) {
        // The field is written before the lock is taken; the next executeBindings reads it at its
        // start.
        this.mTask = task;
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
        return false;
    }
}
