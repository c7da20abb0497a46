/*
 * Holds the views of an order task row, split into pickup, delivery and gift sections, together
 * with the task shown in them. TimelineTaskBindingImpl finds these views, passes them to the
 * constructor, and later writes the task into them each time bindOrderTask stores a new mTask and
 * marks the binding dirty.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import zaad.brisk.android.models.OrderTask;

/**
 * Abstract base holding the order task layout's views. Every view field is final and set once in
 * the constructor; only mTask can change afterwards.
 */
public abstract class TimelineTaskBinding extends ViewDataBinding {
   /**
    * Read by the subclass's executeBindings. A null task hides every call, map and shopping-list
    * button and empties the address labels. Assigning it directly schedules no rebind, so
    * bindOrderTask is the path that updates the views.
    */
   public OrderTask mTask;
   /**
    * The three call buttons and pickupInvoiceButton share one visibility, taken from the task's
    * call-icon check.
    */
   public final MaterialButton deliveryCallButton;
   public final MaterialButton giftCallButton;
   public final MaterialButton giftSecondCallButton;
   public final MaterialButton pickupInvoiceButton;
   public final MaterialButton pickupShoppingListButton;
   /**
    * The three process buttons are only held here; the subclass's executeBindings never changes
    * them.
    */
   public final MaterialButton btnProcessOrder;
   public final MaterialButton btnProcessOrder2;
   public final MaterialButton btnProcessOrder3;
   public final LinearLayoutCompat deliverTo;
   public final LinearLayoutCompat deliverTo1;
   /**
    * The three map buttons share the visibility from the task's location-icon check.
    */
   public final MaterialButton pickupMapButton;
   public final MaterialButton deliveryMapButton;
   public final MaterialButton giftMapButton;
   public final LinearLayoutCompat pickupPick;
   public final TextView taskName;
   public final TextView taskName1;
   public final TextView title;
   public final TextView title1;
   public final TextView title2;
   /**
    * All three address labels receive the same text, the description of the task's address.
    */
   public final TextView pickupAddress;
   public final TextView deliveryAddress;
   public final TextView giftAddress;

   /**
    * Each argument is stored in parameter order, so callers must pass views in exactly this
    * sequence. Two swapped buttons still compile, but each would land in the other's field.
    */
   public TimelineTaskBinding(Object bindingComponent, View root, MaterialButton deliveryCallButton, MaterialButton giftCallButton, MaterialButton giftSecondCallButton, MaterialButton pickupInvoiceButton, MaterialButton pickupShoppingListButton, MaterialButton btnProcessOrder, MaterialButton btnProcessOrder2, MaterialButton btnProcessOrder3, LinearLayoutCompat deliverTo, LinearLayoutCompat deliverTo1, MaterialButton pickupMapButton, MaterialButton deliveryMapButton, MaterialButton giftMapButton, LinearLayoutCompat pickupPick, TextView taskName, TextView taskName1, TextView title, TextView title1, TextView title2, TextView pickupAddress, TextView deliveryAddress, TextView giftAddress) {
      // The 0 is ViewDataBinding's count of observed local fields, so no observable is tracked and
      // onFieldChange has nothing to report.
      super(bindingComponent, root, 0);
      this.deliveryCallButton = deliveryCallButton;
      this.giftCallButton = giftCallButton;
      this.giftSecondCallButton = giftSecondCallButton;
      this.pickupInvoiceButton = pickupInvoiceButton;
      this.pickupShoppingListButton = pickupShoppingListButton;
      this.btnProcessOrder = btnProcessOrder;
      this.btnProcessOrder2 = btnProcessOrder2;
      this.btnProcessOrder3 = btnProcessOrder3;
      this.deliverTo = deliverTo;
      this.deliverTo1 = deliverTo1;
      this.pickupMapButton = pickupMapButton;
      this.deliveryMapButton = deliveryMapButton;
      this.giftMapButton = giftMapButton;
      this.pickupPick = pickupPick;
      this.taskName = taskName;
      this.taskName1 = taskName1;
      this.title = title;
      this.title1 = title1;
      this.title2 = title2;
      this.pickupAddress = pickupAddress;
      this.deliveryAddress = deliveryAddress;
      this.giftAddress = giftAddress;
   }

   /**
    * Subclasses supply how an OrderTask is written into these views.
    */
   public abstract void bindOrderTask(OrderTask task);
}
