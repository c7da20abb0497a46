/*
 * Routes a click on a withdrawal row to one of the adapter's two listeners, chosen by kind. Kind 0
 * passes the item to withdrawClickListener; any other kind passes the clicked view and the item to
 * the inherited ItemClickListener. The item is read from the adapter's list at click time, using
 * the position captured when the row was bound. A null listener makes the click do nothing.
 */
package app.withdraw;

import android.view.View;

import app.base.ItemClickListener;

import zaad.brisk.android.models.WithdrawTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawItemClickListener implements View.OnClickListener {
    public final int kind;
    public final WithdrawAdapter adapter;
    /**
     * Captured at bind time; it must still index the intended item when the click arrives.
     */
    public final int position;

    public WithdrawItemClickListener(WithdrawAdapter withdrawAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = withdrawAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        WithdrawAdapter withdrawAdapter = this.adapter;
        // Every value other than 0 takes the default branch; the adapter passes 1 for the icon
        // image.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(withdrawAdapter, "this$0");
                WithdrawAdapter.OnWithdrawItemClickListener onWithdrawItemClickListener = withdrawAdapter.withdrawClickListener;
                if (onWithdrawItemClickListener != null) {
                    Object item = withdrawAdapter.items.get(position);
                    Intrinsics.checkNotNullExpressionValue(item, "items[position]");
                    onWithdrawItemClickListener.onItemSelected((WithdrawTransaction) item);
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(withdrawAdapter, "this$0");
                ItemClickListener<WithdrawTransaction> itemClickListener = withdrawAdapter.listener;
                if (itemClickListener != null) {
                    Object item2 = withdrawAdapter.items.get(position);
                    Intrinsics.checkNotNullExpressionValue(item2, "items[position]");
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    itemClickListener.onItemClick(view, (WithdrawTransaction) item2);
                    break;
                }
                break;
        }
    }
}
