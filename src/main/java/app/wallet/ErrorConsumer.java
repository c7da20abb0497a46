package app.wallet;

import app.base.ResourcePoster;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import io.reactivex.functions.Consumer;

/**
 * Both kinds behave the same way. The error is mapped to a message by the view model and passed on
 * with lifecycleOwner, and kind only separates the transactions (0) and balance (1) callers.
 */
public final class ErrorConsumer implements Consumer {
     public final int kind;
    public final MutableLiveData lifecycleOwner;
    public final WalletViewModel viewModel;

    @Override // callbacks.ItemConsumer
    public final void accept(Object obj) {
        int kind = this.kind;
        MutableLiveData lifecycleOwner = this.lifecycleOwner;
        BaseViewModel baseViewModel = this.viewModel;
        switch (kind) {
            case 0: {
                Throwable th = (Throwable) obj;
                String mapErrorMessage = baseViewModel.mapErrorMessage(th);
                ResourcePoster.post(0, mapErrorMessage, lifecycleOwner);
                return;
            }
            default: {
                Throwable th2 = (Throwable) obj;
                String mapErrorMessage2 = baseViewModel.mapErrorMessage(th2);
                ResourcePoster.post(0, mapErrorMessage2, lifecycleOwner);
                return;
            }
        }
    }

    public ErrorConsumer(MutableLiveData lifecycleOwner, WalletViewModel walletViewModel, int kind) {
      this.kind = kind;
      this.lifecycleOwner = lifecycleOwner;
      this.viewModel = walletViewModel;
   }
}
