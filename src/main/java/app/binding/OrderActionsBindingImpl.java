package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import delivery.brisk.android.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the order actions layout. Views are written only from executeBindings(), which hides both buttons and
 * clears the message whenever either of the low two dirty bits is set.
 */
public final class OrderActionsBindingImpl extends OrderActionsBinding {

   public static final SparseIntArray VIEW_IDS;

   static
   {
      // Slots 4 to 7 follow the four views the constructor reads from slots 0 to 3, so no two
      // views share a slot.
      SparseIntArray ids = new SparseIntArray();
      VIEW_IDS = ids;
      ids.put(R.id.taskName, 4);
      VIEW_IDS.put(R.id.imageView2, 5);
      VIEW_IDS.put(R.id.title, 6);
      VIEW_IDS.put(R.id.btnProcessOrder, 7);
   }

   public long dirtyFlags;

   public OrderActionsBindingImpl(View root, DataBindingComponent bindingComponent) {
      // 8 is the slot count: 0 to 3 for the bound views plus 4 to 7 from VIEW_IDS.
      this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
   }

   private OrderActionsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(
              bindingComponent,
              root,
              (MaterialButton) bindings[2],
              (LinearLayoutCompat) bindings[0],
              (MaterialButton) bindings[3],
              (TextView) bindings[1]
      );
      this.dirtyFlags = -1L;
      this.primaryButton.setTag(null);
      this.buttonContainer.setTag(null);
      this.secondaryButton.setTag(null);
      this.messageView.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // invalidateAll() replaces the -1 set above with 2, which still falls inside the 3L mask, so the first
      // executeBindings() applies the views.
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // The flags are read and reset under the lock, so a bit set by invalidateAll() on another thread is
      // either handled in this pass or kept for the next.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      long changed = dirty & 3L;
      int primaryVisibility;
      int secondaryVisibility;
      if (changed != 0L) {
         if (changed != 0L) {
            dirty = 16L | dirty;
         }

         if ((dirty & 3L) != 0L) {
            dirty = dirty | 4L;
         }

         primaryVisibility = View.GONE;
         secondaryVisibility = View.GONE;
      } else {
         primaryVisibility = View.VISIBLE;
         secondaryVisibility = View.VISIBLE;
      }

      // Views change only when bit 0 or 1 was dirty, so the VISIBLE values from the else branch
      // are never applied.
      if ((dirty & 3L) != 0L) {
         this.primaryButton.setVisibility(primaryVisibility);
         this.secondaryButton.setVisibility(secondaryVisibility);
         TextViewBindingAdapter.setText(this.messageView, null);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending;
         if (this.dirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }

         return pending;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }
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
