/*
 * Binds one timeline row: it maps the root, amount, indicator, title, subtitle and the delete, add
 * and edit buttons from the inflated tree, passes them to BaseTimelineItemBinding and rebinds them
 * when dirty. invalidateAll sets the dirty bit and schedules a rebind. executeBindings takes and
 * clears the flags under the lock, then updates the views. The constructor ends with
 * invalidateAll, so a new row has a bind pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TimelineItemBinding extends BaseTimelineItemBinding  {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids mapped to slots 8 to 11 follow the eight tagged views in slots 0 to 7, so
        // mapBindings returns 12 entries.
        viewIdMap.put(delivery.brisk.android.R.id.timelineIndicator, 8);

        viewIdMap.put(delivery.brisk.android.R.id.textView18, 9);

        viewIdMap.put(delivery.brisk.android.R.id.imageView2, 10);

        viewIdMap.put(delivery.brisk.android.R.id.actions, 11);
    }

    public long dirtyFlags = -1;

    public TimelineItemBinding(@NonNull View rootView, @NonNull DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 12, null, viewIdMap));
    }

    // bindings holds the views found in the layout, indexed as in viewIdMap
    private TimelineItemBinding(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base constructor's order differs from the slot order: indicator is slot 2, add 6,
        // edit 7, delete 5, title 3, subtitle 4 and amount 1.
        super(bindingComponent, rootView, (TextView) bindings[2], (FloatingActionButton) bindings[6],
                (FloatingActionButton) bindings[7], (FloatingActionButton) bindings[5], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[1]);
        this.indicatorView.setTag(null);
        this.addButton.setTag(null);
        this.editButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.deleteButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.amountView.setTag(null);
        rootView.setTag(delivery.brisk.android.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 here falls inside the 0x6 mask that executeBindings tests.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final void executeBindings() {
        long dataFlags;
        synchronized (this) {
            dataFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Worked case: flags 0x4 & 0x6 is 4, which is non-zero, so the indicator, the three
        // buttons and the subtitle become GONE and the title, subtitle and amount texts are set to
        // null; with flags 0 nothing changes.
        if ((dataFlags & 0x6L) != 0) {
            this.indicatorView.setVisibility(((dataFlags & 0x6L) != 0) ? View.GONE : View.VISIBLE);
            this.addButton.setVisibility(((dataFlags & 0x6L) != 0) ? View.GONE : View.VISIBLE);
            this.editButton.setVisibility(((dataFlags & 0x6L) != 0) ? View.GONE : View.VISIBLE);
            this.deleteButton.setVisibility(((dataFlags & 0x6L) != 0) ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.titleView, null);
            TextViewBindingAdapter.setText(this.subtitleView, null);
            this.subtitleView.setVisibility(((dataFlags & 0x6L) != 0) ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(this.amountView, null);
        }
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
