/*
 * Handles the two buttons of the withdraw dialog, chosen by kind. Kind 0 dismisses the dialog. Any
 * other kind checks the amount field, the wallet id and the selected transaction type in that
 * order, showing a toast and stopping at the first that fails. When all pass, it starts a withdraw
 * coroutine on the dialog's view model and observes a LiveData that begins in LOADING, with the
 * dialog as lifecycle owner.
 */
package app.withdraw;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import data.Resource;
import app.dialogs.AppExtensionsKt;
import app.dispatch.TaskDispatcher;
import app.logging.AppLog;

import com.google.android.material.textfield.TextInputLayout;

import delivery.brisk.android.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects dismiss; every other value selects submit.
     */
    public final int kind;
    public final WithdrawDialogFragment dialog;

    public WithdrawDialogClickListener(WithdrawDialogFragment withdrawDialogFragment, int kind) {
        this.kind = kind;
        this.dialog = withdrawDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        Object parsedAmount;
        Throwable parseError;
        int kind = this.kind;
        WithdrawDialogFragment withdrawDialogFragment = this.dialog;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(withdrawDialogFragment, "this$0");
                withdrawDialogFragment.dismissDialog();
                break;
            default:
                Intrinsics.checkNotNullParameter(withdrawDialogFragment, "this$0");
                // A missing view model throws before any field is read, so even invalid input
                // reaches this check first.
                WithDrawHistoryViewModel viewModel = withdrawDialogFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Any throwable from the field lookup or the parse is caught and wrapped as a
                // Result failure. An absent EditText yields the text "null", which fails to parse.
                // Example: "12.5" gives 12.5f, while "" or "abc" become failures.
                try {
                    TextInputLayout textInputLayout = (TextInputLayout) withdrawDialogFragment.findCachedView(R.id.ilAmount);
                    EditText editText = textInputLayout.getEditText();
                    parsedAmount = Float.valueOf(Float.parseFloat(String.valueOf(editText != null ? editText.getText() : null)));
                } catch (Throwable th) {
                    parsedAmount = ResultKt.createFailure(th);
                }
                // Parse failures are logged with the raw field text but not shown here; the
                // invalid-amount toast below covers them.
                parseError = parsedAmount instanceof Result.Failure ? ((Result.Failure) parsedAmount).exception : null;
                if (parseError != null) {
                    TextInputLayout textInputLayout2 = (TextInputLayout) withdrawDialogFragment.findCachedView(R.id.ilAmount);
                    Intrinsics.checkNotNullExpressionValue(textInputLayout2, "ilAmount");
                    AppLog.log("WithdrawDialog", AppExtensionsKt.getInputText(textInputLayout2), parseError);
                }
                // The amount is null exactly when parsing failed. Minimum, maximum and balance
                // limits are not rechecked here; the amount watcher enforces them by disabling the
                // submit button.
                Float amount = (Float) (!(parsedAmount instanceof Result.Failure) ? parsedAmount : null);
                if (amount != null) {
                    float amountValue = amount.floatValue();
                    // A wallet without an id cannot be withdrawn from, so it gets the
                    // invalid-wallet toast.
                    Integer walletId = withdrawDialogFragment.wallet.getId();
                    if (walletId != null) {
                        int walletIdValue = walletId.intValue();
                        Map<String, String> allowedTransactionTypes = withdrawDialogFragment.response.getAllowedTransactionTypes();
                        String key = null;
                        if (allowedTransactionTypes != null) {
                            Set<Map.Entry<String, String>> entrySet = allowedTransactionTypes.entrySet();
                            if (entrySet != null) {
                                Object element;
                                // Searches a snapshot of the allowed types for the entry whose key
                                // equals the autocomplete text exactly, and the first match wins.
                                // The field must therefore hold a key, not the value shown as the
                                // dropdown label.
                                Iterator it = ((Iterable) CollectionsKt.toList(entrySet)).iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        element = null;
                                        break;
                                    } else {
                                        element = it.next();
                                        if (Intrinsics.areEqual(((Map.Entry) element).getKey(), ((AutoCompleteTextView) withdrawDialogFragment.findCachedView(R.id.autoComplete)).getText().toString())) {
                                            break;
                                        }
                                    }
                                }
                                Map.Entry entry = (Map.Entry) element;
                                if (entry != null) {
                                    key = (String) entry.getKey();
                                }
                                // Only a matched key is sent. The amount, wallet id and key go to
                                // the coroutine together with the LiveData it reports into, and
                                // the handler returns so no toast follows.
                                if (key != null) {
                                    MutableLiveData liveData = new MutableLiveData(new Resource(Resource.Status.LOADING, "loading"));
                                    BaseViewModel.launchIo(viewModel, new WithdrawCoroutine(viewModel, amountValue, walletIdValue, key, liveData, null));
                                    liveData.observe(withdrawDialogFragment, new TaskDispatcher(16, withdrawDialogFragment));
                                    return;
                                }
                            }
                        }
                        // Reached when the types map or its entries are null, or when nothing
                        // matches the typed text, for example an empty field.
                        String string = withdrawDialogFragment.getString(R.string.no_transaction_type_found);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_transaction_type_found)");
                        AppExtensionsKt.showToastText(withdrawDialogFragment.getFragmentContext(), string);
                        return;
                    }
                    String string2 = withdrawDialogFragment.getString(R.string.invalid_wallet_id);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.invalid_wallet_id)");
                    AppExtensionsKt.showToastText(withdrawDialogFragment.getFragmentContext(), string2);
                    return;
                }
                // Reached only when parsing failed.
                String string3 = withdrawDialogFragment.getString(R.string.invalid_amount);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.invalid_amount)");
                AppExtensionsKt.showToastText(withdrawDialogFragment.getFragmentContext(), string3);
                return;
        }
    }
}
