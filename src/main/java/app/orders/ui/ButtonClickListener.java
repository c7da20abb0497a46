package app.orders.ui;

import android.view.View;

/**
 * Index 0 dismisses the dialog and then runs its callback. Any other index only dismisses it.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final OrderConfirmDialog owner;

    @Override
    public final void onClick(View view) {
        int index = this.index;
        OrderConfirmDialog owner = this.owner;
        switch (index) {
            case 0:
                owner.dismiss();
                owner.callback.invoke();
                return;
            default:
                owner.dismiss();
                return;
        }
    }

    public ButtonClickListener(OrderConfirmDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
