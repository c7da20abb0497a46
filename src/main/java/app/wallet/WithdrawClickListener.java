/*
 * Handles taps on the wallet screen's withdraw controls, with kind choosing the action. Kind 0
 * shows an InfoTooltipDialog anchored to the tapped view with the minimum payout amount and
 * currency, and any other kind opens the withdraw dialog. Both read walletFragment.wallet, which
 * WalletObserver sets before attaching these listeners, and the configs captured when the listener
 * was made.
 */
package app.wallet;

import android.view.View;

import delivery.brisk.android.R;

import app.tooltip.InfoTooltipDialog;
import app.withdraw.WithdrawDialogFragment;

import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.Wallet;
import zaad.brisk.android.models.WithdrawConfigs;
import zaad.brisk.android.models.WithdrawConfigsResponse;
import zaad.brisk.android.ui.wallet.WalletFragment;

public final class WithdrawClickListener implements View.OnClickListener {
     public final int kind;
   public final WalletFragment fragment;
    public final WithdrawConfigsResponse configs;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        String localizedName = null;
        WithdrawConfigsResponse withdrawConfigsResponse = this.configs;
        WalletFragment walletFragment = this.fragment;
        switch (kind) {
            case 0: {
                Object[] objArr = new Object[2];
                WithdrawConfigs configs = withdrawConfigsResponse.getConfigs();
                // A missing configs object or minimum amount makes String.valueOf produce "null"
                // in the message. A missing currency passes a null second argument to the format
                // string.
                objArr[0] = String.valueOf(configs != null ? configs.getMinAmount() : null);
                Wallet wallet = walletFragment.wallet;
                Language currency = wallet.getCurrency();
                if (currency != null) {
                    localizedName = currency.getLocalizedName();
                }
                objArr[1] = localizedName;
                String string = walletFragment.getString(R.string.you_can_request_a_payout_once_your_balance_if_greater_than_amount, objArr);
                new InfoTooltipDialog(view, string).show(walletFragment.getParentFragmentManager(), "");
                return;
            }
            default: {
                // The tag lookup stops a second dialog from opening when the button is tapped
                // again while one is already added under "WithdrawDialog".
                if (walletFragment.getParentFragmentManager().findFragmentByTag("WithdrawDialog") == null) {
                    Wallet wallet2 = walletFragment.wallet;
                    Number id2 = wallet2.getId();
                    // A wallet with a null id opens nothing.
                    if (id2 != null) {
                        id2.intValue();
                        Wallet wallet3 = walletFragment.wallet;
                        new WithdrawDialogFragment(wallet3, withdrawConfigsResponse).show(walletFragment.getParentFragmentManager(), "WithdrawDialog");
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    public WithdrawClickListener(WalletFragment walletFragment, WithdrawConfigsResponse withdrawConfigsResponse, int kind) {
      this.kind = kind;
      this.fragment = walletFragment;
      this.configs = withdrawConfigsResponse;
   }
}
