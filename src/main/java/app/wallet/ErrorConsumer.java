package app.wallet;

import androidx.appcompat.view.menu.r;
import androidx.lifecycle.s_2;

import app.base.BaseViewModel;

import callbacks.ItemConsumer;

/**
 * Both kinds behave the same way. The error is mapped to a message by the view model and passed on
 * with lifecycleOwner, and kind only separates the transactions (0) and balance (1) callers.
 */
public final class ErrorConsumer implements ItemConsumer {
     public final int kind;
    public final s_2 lifecycleOwner;
    public final WalletViewModel viewModel;

    @Override // callbacks.ItemConsumer
    public final void accept(Object obj) {
        int kind = this.kind;
        s_2 lifecycleOwner = this.lifecycleOwner;
        BaseViewModel baseViewModel = this.viewModel;
        switch (kind) {
            case 0: {
                Throwable th = (Throwable) obj;
                String mapErrorMessage = baseViewModel.mapErrorMessage(th);
                r.w(0, mapErrorMessage, lifecycleOwner);
                return;
            }
            default: {
                Throwable th2 = (Throwable) obj;
                String mapErrorMessage2 = baseViewModel.mapErrorMessage(th2);
                r.w(0, mapErrorMessage2, lifecycleOwner);
                return;
            }
        }
    }

    public ErrorConsumer(s_2 lifecycleOwner, WalletViewModel walletViewModel, int kind) {
      this.kind = kind;
      this.lifecycleOwner = lifecycleOwner;
      this.viewModel = walletViewModel;
   }
}
