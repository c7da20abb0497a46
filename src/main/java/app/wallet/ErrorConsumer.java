package app.wallet;

import app.base.ResourcePoster;
import data.Resource;
import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import io.reactivex.functions.Consumer;

/**
 * Both kinds behave the same way. The error is mapped to a message by the view model and passed on
 * with liveData, and kind only separates the transactions (0) and balance (1) callers.
 */
public final class ErrorConsumer implements Consumer {
     public final int kind;
    public final MutableLiveData liveData;
    public final WalletViewModel viewModel;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int kind = this.kind;
        MutableLiveData liveData = this.liveData;
        BaseViewModel baseViewModel = this.viewModel;
        switch (kind) {
            case 0: {
                Throwable th = (Throwable) obj;
                String mapErrorMessage = baseViewModel.mapErrorMessage(th);
                ResourcePoster.post(Resource.Status.ERROR, mapErrorMessage, liveData);
                return;
            }
            default: {
                Throwable th2 = (Throwable) obj;
                String mapErrorMessage2 = baseViewModel.mapErrorMessage(th2);
                ResourcePoster.post(Resource.Status.ERROR, mapErrorMessage2, liveData);
                return;
            }
        }
    }

    public ErrorConsumer(MutableLiveData liveData, WalletViewModel walletViewModel, int kind) {
      this.kind = kind;
      this.liveData = liveData;
      this.viewModel = walletViewModel;
   }
}
