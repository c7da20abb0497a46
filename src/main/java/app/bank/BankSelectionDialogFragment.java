/*
 * A dialog for picking a bank that the user cannot cancel. inject must run before onCreate, which
 * takes the activity-scoped AuthViewModel from the injected factory. onViewCreated then attaches
 * the BankAdapter, starts loadBanks on the IO dispatcher into a fresh LiveData observed through a
 * TaskDispatcher, and sets a listener. That listener passes the picked bank to onBankSelected and
 * dismisses the dialog. Views are looked up through viewCache, which onDestroyView clears.
 */
package app.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import delivery.brisk.android.R;

import java.util.LinkedHashMap;

import app.auth.AuthViewModel;
import app.auth.LoadBanksKt;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.base.ItemClickListener;
import app.base.ItemListAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.dialogs.AppExtensionsKt;
import app.network.ViewModelFactory;
import app.dispatch.TaskDispatcher;
import data.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import zaad.brisk.android.models.Bank;

public final class BankSelectionDialogFragment extends BaseFragment {
    public ViewModelFactory viewModelFactory;
    public AuthViewModel viewModel;
    /**
     * Maps view ids to Views found under getView(); it must be cleared when the view is destroyed,
     * or lookups would return views from a hierarchy that is gone.
     */
    public final LinkedHashMap viewCache;
    /**
     * Null when the no-argument constructor is used; the row listener checks for null before
     * invoking it.
     */
    public final Function1<Bank, Unit> onBankSelected;
    public final BankAdapter adapter;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyWindowStyle();
        // Back presses and outside touches then do not close the dialog, so picking a row is the
        // only way the dialog dismisses itself.
        setCancelable(false);
    }

    public BankSelectionDialogFragment() {
        this(null, null);
    }

    /**
     * selectedBankId is the bank id shown as selected at first, and null marks none. The no-argument
     * constructor leaves both null, so a fragment built that way has no selection callback.
     */
    public BankSelectionDialogFragment(Integer selectedBankId, Function1 onBankSelected) {
        super();
        viewCache = new LinkedHashMap<>();
        this.onBankSelected = (Function1<Bank, Unit>) onBankSelected;
        adapter = new BankAdapter(selectedBankId);
    }

    @Override
    public final void inject() {
        getComponent().inject(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity activity = getActivity();
        // With no activity, viewModel stays null, and onViewCreated later throws an
        // uninitialized-property exception.
        if (activity != null) {
            ViewModelFactory factory = viewModelFactory;
            // A null factory means inject has not filled it, and reading it throws an
            // UninitializedPropertyAccessException.
            if (factory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                throw null;
            }
            viewModel = new ViewModelProvider(activity, factory).get(AuthViewModel.class);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_city_selectioin, viewGroup, false);
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    // Views are set up in onViewCreated.
    @Override
    public final void setupViews() {}

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        ItemListAdapter itemAdapter = adapter;
        recyclerView.setAdapter(itemAdapter);
        RecyclerView dividedView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(dividedView, "recyclerView");
        // A divider is added first and linear spacing second; RecyclerView adds the offsets of
        // both decorations, so each row gets both gaps.
        AppExtensionsKt.addDefaultDividerDecoration(dividedView, R.dimen.spacing_x_medium, R.dimen.spacing_x_small);
        RecyclerView spacedView = (RecyclerView) findCachedViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(spacedView, "recyclerView");
        AppExtensionsKt.addLinearSpacingDecoration(spacedView, R.dimen.spacing_x_medium, R.dimen.spacing_x_medium);
        AuthViewModel authViewModel = viewModel;
        if (authViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Seeded with a loading Resource so the observer has a state to show until
        // loadBanks delivers the result.
        MutableLiveData banks = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
        // loadBanks runs through launchIo off the main thread and gets banks, so it can replace
        // the seeded loading state with its result.
        BaseViewModel.launchIo(authViewModel, (scope, continuation) -> LoadBanksKt.loadBanks(authViewModel, banks, (Continuation) continuation));
        // The observer is tied to this fragment's lifecycle, and each onViewCreated builds a new
        // LiveData, so recreating the view loads the banks again.
        banks.observe(this, new TaskDispatcher(3, this));
        ((TextView) findCachedViewById(R.id.title)).setText(R.string.select_bank);
        // RowClickListener has already stored the new selectedBankId before it calls this
        // listener; the callback runs before dismiss, while the fragment is still attached.
        itemAdapter.listener = new ItemClickListener() {
            @Override
            public final void onItemClick(View view, Object o) {
                Bank bank = (Bank) o;
                Intrinsics.checkNotNullParameter(view, "view");
                BankSelectionDialogFragment fragment = BankSelectionDialogFragment.this;
                Function1<Bank, Unit> callback = fragment.onBankSelected;
                if (callback != null) {
                    callback.invoke(bank);
                }
                fragment.dismiss();
            }
        };
    }

    /**
     * Returns the cached view if there is one, otherwise searches the root view and caches any
     * match. It returns null when there is no root or no match, and misses are not cached, so a
     * later call searches again.
     */
    public final View findCachedViewById(int id) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
