/*
 * Runs a withdraw dialog for one wallet, using a fixed configuration response for the limits and
 * the allowed transaction types. The constructor builds the type adapter and an amount watcher.
 * onViewCreated fills the minimum and balance texts, attaches both, colors the balance chip and
 * wires dismiss, while setupListeners wires submit to WithdrawDialogClickListener. As the amount
 * changes, the watcher shows the balance left after withdrawal, recolors the chip, and enables or
 * disables submit with an error message. Views are found through a per-view cache that is cleared
 * along with the view.
 */
package app.withdraw;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.dialogs.AppExtensionsKt;
import app.network.ViewModelFactory;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;

import delivery.brisk.android.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.Wallet;
import zaad.brisk.android.models.WithdrawConfigs;
import zaad.brisk.android.models.WithdrawConfigsResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WithdrawDialogFragment extends BaseWithdrawDialog {
    /**
     * Offers the allowed transaction types to the autocomplete field; built once in the
     * constructor.
     */
    public final AllowedTypesAdapter adapter;
    /**
     * Checks the amount field live; attached in onViewCreated to the TextInputLayout's EditText.
     */
    public final TextWatcher amountWatcher;
    /**
     * Supplies the limits (minimum, maximum, balance to keep) and the allowed types map. The
     * submit handler sends the map's keys, and its values label the dropdown rows.
     */
    public final WithdrawConfigsResponse response;
    public final Wallet wallet;
    /**
     * Must be set before onCreate runs, otherwise onCreate throws an uninitialized-property
     * exception.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Created in onCreate only when the fragment has an activity; the submit handler reads it and
     * throws if it is still unset.
     */
    public WithDrawHistoryViewModel viewModel;
    /**
     * Maps view ids to views found under the current root view; filled and read by findCachedView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Lists the keys of the allowed types map in the map's iteration order; getItem returns keys
     * while getView shows the matching values. Counts and items are re-read from the response on
     * each call, and a null map means an empty list.
     */
    public final class AllowedTypesAdapter extends BaseAdapter implements Filterable {

        /**
         * Filtering returns empty results and publishes nothing, so typed text never changes what
         * the adapter offers.
         */
        public final class EmptyFilter extends Filter {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                return new FilterResults();
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            }
        }

        @Override
        public int getCount() {
            Map<String, String> allowedTransactionTypes = WithdrawDialogFragment.this.response.getAllowedTransactionTypes();
            if (allowedTransactionTypes != null) {
                return allowedTransactionTypes.size();
            }
            return 0;
        }

        @Override
        public String getItem(int position) {
            Map<String, String> allowedTransactionTypes = WithdrawDialogFragment.this.response.getAllowedTransactionTypes();
            if (allowedTransactionTypes != null) {
                Set<String> setKeySet = allowedTransactionTypes.keySet();
                if (setKeySet != null) {
                    // Copies the key set to a list on each call, so position indexes the map's
                    // iteration order.
                    String str = (String) CollectionsKt.toList(setKeySet).get(position);
                    if (str != null) {
                        return str;
                    }
                }
            }
            // A null map or key set gives an empty string rather than null.
            return "";
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            String string;
            // Rows are reused when the list passes a convert view; otherwise a standard dropdown
            // row is inflated.
            if (view == null) {
                view = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null).inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
            }
            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            Map<String, String> allowedTransactionTypes = WithdrawDialogFragment.this.response.getAllowedTransactionTypes();
            if (allowedTransactionTypes != null) {
                // Shows the value stored under the key at this position; for example, the row for
                // key K shows the label mapped to K.
                string = allowedTransactionTypes.get(getItem(position));
            } else {
                string = null;
            }
            textView.setText(string);
            return view;
        }

        @Override
        public Filter getFilter() {
            return new EmptyFilter();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an activity, the view model is left null.
        if (getActivity() != null) {
            ViewModelFactory viewModelFactory = this.viewModelFactory;
            if (viewModelFactory != null) {
                // Scoped to this fragment, so each dialog instance gets its own view model from
                // the factory.
                this.viewModel = new ViewModelProvider(this, viewModelFactory).get(WithDrawHistoryViewModel.class);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        float balanceValue;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) findCachedView(R.id.tvMinToWithDraw);
        Object[] formatArgs = new Object[2];
        WithdrawConfigs configs = this.response.getConfigs();
        formatArgs[0] = String.valueOf(configs != null ? configs.getMinAmount() : null);
        Wallet wallet = this.wallet;
        Language currency2 = wallet.getCurrency();
        formatArgs[1] = currency2 != null ? currency2.getLocalizedName() : null;
        textView.setText(getString(R.string.amount_to_withdraw, formatArgs));
        Chip chip = (Chip) findCachedView(R.id.tvBalance);
        Object[] formatArgs2 = new Object[2];
        Float balance = wallet.getBalance();
        // The chip first shows the full balance to two decimals; the watcher later replaces it
        // with the balance left after the entered amount.
        formatArgs2[0] = balance != null ? AppExtensionsKt.formatTwoDecimals(balance.floatValue()) : null;
        Language currency3 = wallet.getCurrency();
        formatArgs2[1] = currency3 != null ? currency3.getLocalizedName() : null;
        chip.setText(getString(R.string.balance_100, formatArgs2));
        ((AutoCompleteTextView) findCachedView(R.id.autoComplete)).setAdapter(this.adapter);
        EditText editText = ((TextInputLayout) findCachedView(R.id.ilAmount)).getEditText();
        if (editText != null) {
            editText.addTextChangedListener(this.amountWatcher);
        }
        // A missing balance counts as 0, which is not below 0, so the chip starts in the normal
        // colors. Only a negative balance starts it gray with red text.
        Float balance2 = wallet.getBalance();
        if (balance2 != null) {
            balanceValue = balance2.floatValue();
        } else {
            balanceValue = 0.0f;
        }
        setBalanceColors(balanceValue < 0.0f);
        ImageButton imageButton = (ImageButton) findCachedView(R.id.btnDismiss);
        // Kind 0 on the dismiss button only closes the dialog.
        imageButton.setOnClickListener(new WithdrawDialogClickListener(this, 0));
    }

    /**
     * Kind 1 on the withdraw button runs the submit path of WithdrawDialogClickListener.
     */
    @Override
    public void setupListeners() {
        ((MaterialButton) findCachedView(R.id.btnWithdraw)).setOnClickListener(new WithdrawDialogClickListener(this, 1));
    }

    /**
     * Sets a gray background with red text when true and a primary background with green text when
     * false. Does nothing without a context, since the colors need one to resolve.
     */
    public final void setBalanceColors(boolean belowMinimum) {
        int backgroundColorRes;
        int textColorRes;
        Context context = getContext();
        if (context != null) {
            Chip chip = (Chip) findCachedView(R.id.tvBalance);
            if (belowMinimum) {
                backgroundColorRes = R.color.darker_gray;
            } else {
                backgroundColorRes = R.color.colorPrimary;
            }
            chip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context, backgroundColorRes)));
            Chip chip2 = (Chip) findCachedView(R.id.tvBalance);
            if (belowMinimum) {
                textColorRes = R.color.colorRed;
            } else {
                textColorRes = R.color.colorGreen;
            }
            chip2.setTextColor(ContextCompat.getColor(context, textColorRes));
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Begins view-model observation once the activity is created, after onCreate has had the
        // chance to create the view model.
        observeViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_withdraw, viewGroup, false);
    }

    @Override
    public void injectDependencies() {
        getComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy, so they are dropped to keep
        // findCachedView from returning them after the view is recreated.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for an id, or finds it under the current root and caches it. It
     * returns null and caches nothing when there is no root view yet or the id is absent, so a
     * later call retries. Callers cast and use the result directly, so they must run while the
     * view exists.
     */
    public final View findCachedView(int viewId) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer key = Integer.valueOf(viewId);
        View view = (View) linkedHashMap.get(key);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                View foundView = rootView.findViewById(viewId);
                if (foundView != null) {
                    linkedHashMap.put(key, foundView);
                    return foundView;
                }
                return null;
            }
            return null;
        }
        return view;
    }

    /**
     * Both the adapter and the watcher are built here so they exist before onViewCreated attaches
     * them. The wallet and response are fixed for the dialog's lifetime.
     */
    public WithdrawDialogFragment(Wallet wallet, WithdrawConfigsResponse withdrawConfigsResponse) {
        this.wallet = wallet;
        this.response = withdrawConfigsResponse;
        this.adapter = new AllowedTypesAdapter();
        this.amountWatcher = new TextWatcher() {

            // Parses the amount, then updates the chip, its colors, the submit button and the
            // field error in that order. Each bound check treats a missing config value as 0.
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                float minBalanceToKeepValue;
                float minAmountValue;
                float maxAmountValue;
                String errorText;
                String currencyName = null;
                // For a null or blank editable, the chip reverts to the
                // full balance and the colors depend only on its sign. The error text and button
                // state are left as they were.
                if (editable == null || StringsKt.isBlank(editable)) {
                    if (WithdrawDialogFragment.this.getContext() != null) {
                        boolean negative = true;
                        float balanceValue = 0.0f;
                        Float balance2 = WithdrawDialogFragment.this.wallet.getBalance();
                        if (balance2 != null) {
                            balanceValue = balance2.floatValue();
                        }
                        if (!(balanceValue < 0.0f)) {
                            negative = false;
                        }
                        WithdrawDialogFragment.this.setBalanceColors(negative);
                    }
                    // The chip text is reset even without a context; only the colors need one.
                    Chip chip = (Chip) WithdrawDialogFragment.this.findCachedView(R.id.tvBalance);
                    Object[] formatArgs = new Object[2];
                    Float balance = WithdrawDialogFragment.this.wallet.getBalance();
                    formatArgs[0] = balance != null ? AppExtensionsKt.formatTwoDecimals(balance.floatValue()) : null;
                    Language currency = WithdrawDialogFragment.this.wallet.getCurrency();
                    formatArgs[1] = currency != null ? currency.getLocalizedName() : null;
                    chip.setText(WithdrawDialogFragment.this.getString(R.string.balance_100, formatArgs));
                    return;
                }
                float amount;
                try {
                    amount = Float.parseFloat(editable.toString());
                } catch (NumberFormatException notANumberYet) {
                    // A lone "." or "-" is no amount yet; the submit path rejects it if sent.
                    return;
                }
                Float balance3 = WithdrawDialogFragment.this.wallet.getBalance();
                float currentBalance = 0.0f;
                if (balance3 != null) {
                    currentBalance = balance3.floatValue();
                }
                // Example: a balance of 100 and an amount of 30 give 70, shown on the chip to two
                // decimals with the currency name. An amount above the balance shows a negative
                // figure.
                float remainingBalance = currentBalance - amount;
                Chip chip2 = (Chip) WithdrawDialogFragment.this.findCachedView(R.id.tvBalance);
                Object[] formatArgs2 = new Object[2];
                formatArgs2[0] = AppExtensionsKt.formatTwoDecimals(remainingBalance);
                Language currency2 = WithdrawDialogFragment.this.wallet.getCurrency();
                formatArgs2[1] = currency2 != null ? currency2.getLocalizedName() : null;
                chip2.setText(WithdrawDialogFragment.this.getString(R.string.balance_100, formatArgs2));
                if (WithdrawDialogFragment.this.getContext() != null) {
                    Float minBalanceToKeep;
                    WithdrawConfigs configs = WithdrawDialogFragment.this.response.getConfigs();
                    if (configs != null && (minBalanceToKeep = configs.getMinBalanceToKeep()) != null) {
                        minBalanceToKeepValue = minBalanceToKeep.floatValue();
                    } else {
                        minBalanceToKeepValue = 0.0f;
                    }
                    // The chip turns gray with red text when the remainder drops below the balance
                    // to keep, which defaults to 0. For example, a remainder of 10 against a keep
                    // of 20 turns it gray.
                    WithdrawDialogFragment.this.setBalanceColors(remainingBalance < minBalanceToKeepValue);
                }
                TextInputLayout textInputLayout = (TextInputLayout) WithdrawDialogFragment.this.findCachedView(R.id.ilAmount);
                Float minAmount;
                WithdrawConfigs configs2 = WithdrawDialogFragment.this.response.getConfigs();
                if (configs2 != null && (minAmount = configs2.getMinAmount()) != null) {
                    minAmountValue = minAmount.floatValue();
                } else {
                    minAmountValue = 0.0f;
                }
                // Checks run in the order minimum, maximum, balance to keep, and only the first
                // failing one sets the message. Example with minimum 10, maximum 500, keep 20 and
                // balance 100: 5 fails the minimum, 600 fails the maximum, 90 leaves 10 and fails
                // the keep, and 50 passes.
                if (amount < minAmountValue) {
                    MaterialButton materialButton = (MaterialButton) WithdrawDialogFragment.this.findCachedView(R.id.btnWithdraw);
                    materialButton.setEnabled(false);
                    StringBuilder builder = new StringBuilder("Minimum amount should be ");
                    WithdrawConfigs configs3 = WithdrawDialogFragment.this.response.getConfigs();
                    builder.append(configs3 != null ? configs3.getMinAmount() : null);
                    builder.append(' ');
                    Language currency3 = WithdrawDialogFragment.this.wallet.getCurrency();
                    if (currency3 != null) {
                        currencyName = currency3.getLocalizedName();
                    }
                    builder.append(currencyName);
                    errorText = builder.toString();
                } else {
                    Float maxAmount;
                    WithdrawConfigs configs4 = WithdrawDialogFragment.this.response.getConfigs();
                    if (configs4 != null && (maxAmount = configs4.getMaxAmount()) != null) {
                        maxAmountValue = maxAmount.floatValue();
                    } else {
                        // With no maximum configured the limit is 0, so any amount above 0 fails
                        // here.
                        maxAmountValue = 0.0f;
                    }
                    if (amount > maxAmountValue) {
                        MaterialButton materialButton2 = (MaterialButton) WithdrawDialogFragment.this.findCachedView(R.id.btnWithdraw);
                        materialButton2.setEnabled(false);
                        StringBuilder builder2 = new StringBuilder("Max amount should be ");
                        WithdrawConfigs configs5 = WithdrawDialogFragment.this.response.getConfigs();
                        builder2.append(configs5 != null ? configs5.getMaxAmount() : null);
                        builder2.append(' ');
                        Language currency4 = WithdrawDialogFragment.this.wallet.getCurrency();
                        if (currency4 != null) {
                            currencyName = currency4.getLocalizedName();
                        }
                        builder2.append(currencyName);
                        errorText = builder2.toString();
                    } else {
                        float minToKeep = 0.0f;
                        WithdrawConfigs configs6 = WithdrawDialogFragment.this.response.getConfigs();
                        if (configs6 != null) {
                            Float minBalanceToKeep2 = configs6.getMinBalanceToKeep();
                            if (minBalanceToKeep2 != null) {
                                minToKeep = minBalanceToKeep2.floatValue();
                            }
                        }
                        // Passing every check is the only way the button is enabled, and the empty
                        // text replaces any earlier error.
                        if (!(remainingBalance < minToKeep)) {
                            MaterialButton materialButton3 = (MaterialButton) WithdrawDialogFragment.this.findCachedView(R.id.btnWithdraw);
                            materialButton3.setEnabled(true);
                            errorText = "";
                        } else {
                            MaterialButton materialButton4 = (MaterialButton) WithdrawDialogFragment.this.findCachedView(R.id.btnWithdraw);
                            materialButton4.setEnabled(false);
                            StringBuilder builder3 = new StringBuilder("Remaining Balance should be at least ");
                            WithdrawConfigs configs7 = WithdrawDialogFragment.this.response.getConfigs();
                            builder3.append(configs7 != null ? configs7.getMinBalanceToKeep() : null);
                            builder3.append(' ');
                            Language currency5 = WithdrawDialogFragment.this.wallet.getCurrency();
                            if (currency5 != null) {
                                currencyName = currency5.getLocalizedName();
                            }
                            builder3.append(currencyName);
                            errorText = builder3.toString();
                        }
                    }
                }
                // Written after every parsed edit, so a corrected amount replaces the previous
                // message.
                textInputLayout.setError(errorText);
            }

            // Only the final text matters, so the earlier callbacks are left empty.
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
    }
}
