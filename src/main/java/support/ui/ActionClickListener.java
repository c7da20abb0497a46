/*
 * Handles clicks on the ticket-type fragment's action buttons, with behaviour chosen by kind. Kind
 * 0 finds the first enabled "COMMENT" action in the fragment's ActionType and opens the chat
 * activity with it. It adds the order id when getOrderId is not -1. Any other kind finds the first
 * enabled "NOTIFY" action and asks the view model to create a ticket for it. The fragment's type
 * must be assigned before a click, and the notify path also needs viewModel, or an
 * uninitialized-property exception is thrown.
 */
package support.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import app.dispatch.TaskDispatcher;

import kotlin.jvm.internal.Intrinsics;

import support.SupportViewModel;

import zaad.brisk.android.models.Action;
import zaad.brisk.android.models.ActionType;
import zaad.brisk.android.ui.support.ZenDeskChatActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is set for the comment button and any other value for
     * notify.
     */
    public final int kind;
    public final TicketTypeDetailFragment fragment;

    public ActionClickListener(TicketTypeDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object obj;
        Object obj2;
        int kind = this.kind;
        TicketTypeDetailFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActionType actionType = fragment.type;
                // type is a late-initialized property, so a click before it is set throws here
                // rather than a NullPointerException later.
                if (actionType == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
                List<Action> actions = actionType.getActions();
                if (actions != null) {
                    Iterator<Action> it = actions.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            obj = it.next();
                            // The loop stops at the first action that is both enabled and of type
                            // COMMENT. A disabled COMMENT action is passed over, and an exhausted
                            // list leaves obj null.
                            if (((Action) obj).getEnabled() && Intrinsics.areEqual(((Action) obj).getType(), "COMMENT")) {
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    Action action = (Action) obj;
                    // With no matching action, the click does nothing.
                    if (action != null) {
                        // getOrderId throws IllegalStateException when orderId was never set, so
                        // -1 is the only value that means no order. In that case the intent
                        // carries just the action.
                        if (fragment.getOrderId() == -1) {
                            Context context = fragment.getContext();
                            Intent intent = new Intent(context, ZenDeskChatActivity.class);
                            intent.putExtra("action_type", action);
                            // Request code 1 comes back to the fragment's onActivityResult, which
                            // finishes the host activity on RESULT_OK.
                            fragment.startActivityForResult(intent, 1);
                            return;
                        }
                        Context context2 = fragment.getContext();
                        int orderId = fragment.getOrderId();
                        Intent intent2 = new Intent(context2, ZenDeskChatActivity.class);
                        intent2.putExtra("action_type", action);
                        intent2.putExtra("orderId", orderId);
                        fragment.startActivityForResult(intent2, 1);
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActionType actionType2 = fragment.type;
                if (actionType2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
                List<Action> actions2 = actionType2.getActions();
                if (actions2 != null) {
                    Iterator<Action> it2 = actions2.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            obj2 = it2.next();
                            if (((Action) obj2).getEnabled() && Intrinsics.areEqual(((Action) obj2).getType(), "NOTIFY")) {
                                break;
                            }
                        } else {
                            obj2 = null;
                            break;
                        }
                    }
                    Action action2 = (Action) obj2;
                    if (action2 != null) {
                        SupportViewModel viewModel = fragment.viewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // The ticket is created from the action id alone, with message,
                        // attachments and order id passed as null. The returned LiveData is
                        // observed with the fragment as lifecycle owner.
                        viewModel.createTicket(action2.getId(), null, null, null)
                                .observe(fragment, new TaskDispatcher(15, fragment));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
