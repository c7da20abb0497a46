/*
 * Reacts to the wallet screen's LiveData on behalf of WalletFragment, with kind choosing the
 * handler. Kind 0 handles a paged transaction list, and any other kind handles the wallet and
 * withdraw-configs pair. The list handler drives the swipeRefresh spinner, the emptyView and the
 * fragment's adapter, and keeps isLastPage in step with currentPage for paging. The wallet handler
 * renders the coloured balance, passes the currency to the adapter and stores the wallet on the
 * fragment for the withdraw listeners. It also decides whether btnWithdraw is shown and whether a
 * tooltip prompt gated by a stored flag appears.
 */
package app.wallet;

import android.text.Spanned;
import android.view.View;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import delivery.brisk.android.R;

import java.util.List;

import app.base.ItemListAdapter;
import app.dialogs.AppExtensionsKt;
import data.Resource;
import app.network.ApiResponse;
import app.transactions.TransactionAdapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import kotlin.Pair;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import zaad.brisk.android.models.Currency;
import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.Wallet;
import zaad.brisk.android.models.WithdrawConfigsResponse;
import zaad.brisk.android.ui.wallet.WalletFragment;

public final class WalletObserver implements Observer {
   public final int kind;
    public final WalletFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        WalletFragment walletFragment = this.fragment;
        switch (kind) {
            case 0: {
                Resource listResponse = (Resource) value;
                // SUCCESS delivers data and LOADING starts the refresh spinner. NO_MORE_ITEMS stops the
                // spinner and sets isLastPage, and ERROR stops it and shows the message as a toast.
                // Any other status is ignored.
                int status = listResponse.status;
                if (status != Resource.Status.ERROR) {
                    if (status == Resource.Status.SUCCESS) {
                        ((SwipeRefreshLayout) walletFragment.findCachedView(R.id.swipeRefresh)).setRefreshing(false);
                        ApiResponse response = (ApiResponse) listResponse.data;
                        // Compares the last zero-based page index with currentPage: for totalPages
                        // 3 and currentPage 2, 3 - 1 == 2 gives true. A null response uses 0, so
                        // it is true only on page 0.
                        walletFragment.isLastPage = (response == null ? 0 : response.totalPages - 1) == walletFragment.currentPage;
                        ItemListAdapter itemListAdapter = walletFragment.adapter;
                        // Pages after the first are appended to the adapter's items, while page 0
                        // replaces them and is the only page that updates emptyView. A null
                        // response or null items list leaves the adapter as it was.
                        if (walletFragment.currentPage > 0) {
                            List items = response != null ? response.items : null;
                            if (items != null) {
                                itemListAdapter.addItems(items);
                            }
                        } else {
                            List list = response != null ? response.items : null;
                            LinearLayout linearLayout = (LinearLayout) walletFragment.findCachedView(R.id.emptyView);
                            // The empty view shows only for a non-null empty list, and a null list
                            // hides it.
                            linearLayout.setVisibility((list != null ? list.isEmpty() : false) ? View.VISIBLE : View.GONE);
                            if (list != null) {
                                itemListAdapter.replaceItems(list);
                            }
                        }
                    } else if (status == Resource.Status.LOADING) {
                        ((SwipeRefreshLayout) walletFragment.findCachedView(R.id.swipeRefresh)).setRefreshing(true);
                    } else if (status == Resource.Status.NO_MORE_ITEMS) {
                        ((SwipeRefreshLayout) walletFragment.findCachedView(R.id.swipeRefresh)).setRefreshing(false);
                        // Sets isLastPage without touching the adapter, since this status carries
                        // no data.
                        walletFragment.isLastPage = true;
                    }
                } else {
                    ((SwipeRefreshLayout) walletFragment.findCachedView(R.id.swipeRefresh)).setRefreshing(false);
                    // String.valueOf turns a null message into the text "null" rather than
                    // failing.
                    AppExtensionsKt.showToastText(walletFragment.getBaseActivity(), String.valueOf(listResponse.message));
                }
                return;
            }
            default: {
                Resource resource = (Resource) value;
                int status = resource.status;
                if (status != Resource.Status.ERROR) {
                    if (status == Resource.Status.SUCCESS) {
                        Pair pair = (Pair) resource.data;
                        // A SUCCESS with null data leaves the screen unchanged; the pair's first
                        // element is read as the Wallet and its second as the
                        // WithdrawConfigsResponse.
                        if (pair != null) {
                            Wallet wallet = (Wallet) pair.getFirst();
                            TextView textView = (TextView) walletFragment.findCachedView(R.id.tvBalance);
                            Float balanceValue = wallet.getBalance();
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(balanceValue != null ? AppExtensionsKt.formatTwoDecimals(balanceValue.floatValue()) : "");
                            Context context = walletFragment.getContext();
                            ForegroundColorSpan foregroundColorSpan = null;
                            if (context != null) {
                                Float balance = wallet.getBalance();
                                // A negative balance is coloured with colorRed, and zero or
                                // positive with colorGreen. A null balance counts as 0 and gets
                                // green, while -12.5 is red.
                                foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, (balance != null ? balance.floatValue() : 0.0f) < 0.0f ? R.color.colorRed : R.color.colorGreen));
                            }
                            // The colour span is set before the space and currency are appended.
                            // With SPAN_EXCLUSIVE_EXCLUSIVE, the appended text does not
                            // take the colour.
                            spannableStringBuilder.setSpan(foregroundColorSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(" ");
                            Language currencyLanguage = wallet.getCurrency();
                            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(currencyLanguage != null ? currencyLanguage.getLocalizedName() : "");
                            // The currency name is drawn at half the text size. A missing currency
                            // adds an empty string, leaving only the trailing space after the
                            // amount.
                            spannableStringBuilder2.setSpan(new RelativeSizeSpan(0.5f), 0, spannableStringBuilder2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStringBuilder.append(spannableStringBuilder2);
                            textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                            Currency currency = wallet.getCurrency();
                            TransactionAdapter transactionAdapter = walletFragment.adapter;
                            // The adapter receives the wallet currency and is redrawn in full so
                            // existing rows pick it up.
                            transactionAdapter.language = currency;
                            transactionAdapter.notifyDataSetChanged();
                            // Stored for WithdrawClickListener, which reads walletFragment.wallet
                            // when the info icon or withdraw button is tapped.
                            walletFragment.wallet = wallet;
                            WithdrawConfigsResponse withdrawConfigsResponse = (WithdrawConfigsResponse) pair.getSecond();
                            ((ImageView) walletFragment.findCachedView(R.id.btnInfo)).setOnClickListener(new WithdrawClickListener(walletFragment, withdrawConfigsResponse, 0));
                            MaterialButton materialButton = (MaterialButton) walletFragment.findCachedView(R.id.btnWithdraw);
                            // Showing the button needs canWithdraw to be exactly TRUE (null or
                            // false fail) and the remote config flag should_allow_withdraw_request
                            // to be set. areEqual keeps a null canWithdraw from throwing.
                            boolean canShowWithdraw = Intrinsics.areEqual(withdrawConfigsResponse.getCanWithdraw(), Boolean.TRUE) && FirebaseRemoteConfig.getInstance().getBoolean("should_allow_withdraw_request");
                            if (canShowWithdraw) {
                                Context context2 = walletFragment.getContext();
                                // The prompt needs the UserInfo preference
                                // ShouldShowWithDrawToolTip to be true (default false). That flag
                                // is written back as false before the prompt is built, so the
                                // prompt appears once until something sets it again.
                                if (context2 != null && context2.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getBoolean("ShouldShowWithDrawToolTip", false)) {
                                    Context context3 = walletFragment.getContext();
                                    if (context3 != null) {
                                        context3.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putBoolean("ShouldShowWithDrawToolTip", false).apply();
                                    }
                                    MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(walletFragment.getBaseActivity());
                                    builder.setPrimaryText(walletFragment.getString(R.string.withdraw));
                                    builder.setSecondaryText(walletFragment.getString(R.string.tap_here_to_withDraw));
                                    builder.setBackgroundColour(Color.BLACK);
                                    builder.setPrimaryTextColour(Color.WHITE);
                                    builder.setSecondaryTextColour(Color.WHITE);
                                    builder.setTarget(walletFragment.findCachedView(R.id.btnWithdraw));
                                    MaterialTapTargetPrompt prompt = builder.create();
                                    if (prompt != null) {
                                        // Only show the prompt when it is not already revealing or revealed
                                        prompt.show();
                                    }
                                }
                            }
                            // GONE rather than INVISIBLE, so the button takes no layout space when
                            // withdrawal is not allowed.
                            materialButton.setVisibility(canShowWithdraw ? View.VISIBLE : View.GONE);
                            // The click listener depends only on canWithdraw, not on the remote
                            // flag, so it is set even while the button is hidden.
                            if (Intrinsics.areEqual(withdrawConfigsResponse.getCanWithdraw(), Boolean.TRUE)) {
                                ((MaterialButton) walletFragment.findCachedView(R.id.btnWithdraw)).setOnClickListener(new WithdrawClickListener(walletFragment, withdrawConfigsResponse, 1));
                            }
                        }
                    }
                } else {
                    // Unlike the list handler, this branch only shows a toast on error and never
                    // touches the spinner; LOADING and other statuses are ignored.
                    AppExtensionsKt.showToastText(walletFragment.getBaseActivity(), String.valueOf(resource.message));
                }
                return;
            }
        }
    }

    public WalletObserver(WalletFragment walletFragment, int kind) {
      this.kind = kind;
      this.fragment = walletFragment;
   }
}
