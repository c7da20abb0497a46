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
   public OrderTask mTask;
   public final MaterialButton btnAction;
   public final MaterialButton btnSecondary;
   public final MaterialButton btnCancel;
   public final MaterialButton btnConfirm;
   public final MaterialButton btnReject;
   public final MaterialButton btnAccept;
   public final MaterialButton btnStart;
   public final MaterialButton btnFinish;
   public final LinearLayoutCompat layoutDetails;
   public final LinearLayoutCompat layoutActions;
   public final MaterialButton btnNavigate;
   public final MaterialButton btnCall;
   public final MaterialButton btnChat;
   public final LinearLayoutCompat layoutFooter;
   public final TextView labelOrderId;
   public final TextView labelPickup;
   public final TextView labelDropoff;
   public final TextView labelPrice;
   public final TextView labelDistance;
   public final TextView labelStatus;
   public final TextView labelCustomer;
   public final TextView labelTime;

   /**
    * Each argument is stored in parameter order, so callers must pass views in exactly this
    * sequence. Two swapped buttons still compile, but each would land in the other's field.
    */
   public TimelineTaskBinding(Object bindingComponent, View root, MaterialButton btnAction, MaterialButton btnSecondary, MaterialButton btnCancel, MaterialButton btnConfirm, MaterialButton btnReject, MaterialButton btnAccept, MaterialButton btnStart, MaterialButton btnFinish, LinearLayoutCompat layoutDetails, LinearLayoutCompat layoutActions, MaterialButton btnNavigate, MaterialButton btnCall, MaterialButton btnChat, LinearLayoutCompat layoutFooter, TextView labelOrderId, TextView labelPickup, TextView labelDropoff, TextView labelPrice, TextView labelDistance, TextView labelStatus, TextView labelCustomer, TextView labelTime) {
      super(bindingComponent, root, 0);
      this.btnAction = btnAction;
      this.btnSecondary = btnSecondary;
      this.btnCancel = btnCancel;
      this.btnConfirm = btnConfirm;
      this.btnReject = btnReject;
      this.btnAccept = btnAccept;
      this.btnStart = btnStart;
      this.btnFinish = btnFinish;
      this.layoutDetails = layoutDetails;
      this.layoutActions = layoutActions;
      this.btnNavigate = btnNavigate;
      this.btnCall = btnCall;
      this.btnChat = btnChat;
      this.layoutFooter = layoutFooter;
      this.labelOrderId = labelOrderId;
      this.labelPickup = labelPickup;
      this.labelDropoff = labelDropoff;
      this.labelPrice = labelPrice;
      this.labelDistance = labelDistance;
      this.labelStatus = labelStatus;
      this.labelCustomer = labelCustomer;
      this.labelTime = labelTime;
   }

   /**
    * Subclasses supply how an OrderTask is written into these views.
    */
   public abstract void bindOrderTask(OrderTask task);
}
