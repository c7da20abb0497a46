/*
 * Picker dialog that loads a country list, shows it through CountryAdapter, and reports the tapped
 * country to a callback before dismissing itself. onCreate obtains the AuthViewModel from the host
 * activity's provider. onViewCreated depends on it and starts the load. Mode 1 fetches
 * nationalities, keeps them in allNationalities and enables a search box whose queries run
 * CountryQueryFilter. Other modes load countries without search. StateObserver turns each load
 * state into loader visibility and adapter contents, and views found by id are cached until the
 * view is destroyed.
 */
package app.countryselection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AuthViewModel;
import app.auth.LoadCountriesKt;
import app.auth.GetNationalitiesCoroutine;
import app.base.BaseFragment;
import app.base.BaseViewModel;
import app.base.ItemClickListener;
import app.dialogs.AppExtensionsKt;
import app.network.ViewModelFactory;
import data.Resource;

import delivery.brisk.android.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;

import zaad.brisk.android.models.Country;

public final class CountrySelectionDialog extends BaseFragment {
    /**
     * Filled through the component in inject. onCreate throws if it is still null while an
     * activity is attached.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Scoped to the host activity through ViewModelProvider. onViewCreated, the search listener
     * and CountryQueryFilter all throw if it was never set.
     */
    public AuthViewModel viewModel;
    /**
     * Unfiltered nationality list, set by StateObserver mode 0 on success. It stays null until
     * then, and CountryQueryFilter treats null as nothing to search.
     */
    public List<Country> allNationalities;
    /**
     * Maps view ids to views found in the current hierarchy. It is cleared in onDestroyView so a
     * recreated view is not served views from the old one.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Selection mode. 1 loads nationalities with search, and any other value loads countries. The
     * adapter gets the same value and checks it for 2.
     */
    public final int type;
    public final Function1<Country, Unit> onCountrySelected;
    public final CountryAdapter adapter;

    public CountrySelectionDialog(Integer selectedCountryId, String fallbackText, int countrySelectionMode, Function1 onCountrySelected) {
        super();
        this.type = countrySelectionMode;
        this.onCountrySelected = onCountrySelected;
        // The adapter is created once per dialog and keeps the initial selection for highlighting.
        this.adapter = new CountryAdapter(selectedCountryId, fallbackText, countrySelectionMode);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_country_selectioin, container, false);
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(adapter);
        // Only the first lookup searches the hierarchy. The later lookups of the same id are
        // served from viewCache.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        AppExtensionsKt.addDefaultDividerDecoration(recyclerView, R.dimen.spacing_x_medium, R.dimen.spacing_x_small);
        RecyclerView spacedView = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(spacedView, "recyclerView");
        AppExtensionsKt.addLinearSpacingDecoration(spacedView, R.dimen.spacing_x_medium, R.dimen.spacing_x_medium);
        if (this.type == 1) {
            AuthViewModel authViewModel = this.viewModel;
            if (authViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The data starts as loading, so observing it shows the loader before the
            // request returns.
            MutableLiveData liveData = new MutableLiveData(new Resource(Resource.Status.LOADING, "loading"));
            // The load runs with liveData, which StateObserver mode 0 watches. A success there
            // also fills allNationalities for searching.
            BaseViewModel.launchIo(authViewModel, new GetNationalitiesCoroutine(liveData, null, authViewModel));
            liveData.observe(this, new StateObserver(this, 0));
            ((TextView) findCachedView(R.id.title)).setText(R.string.select_nationality);
            SearchView searchView = (SearchView) findCachedView(R.id.searchView);
            Intrinsics.checkNotNullExpressionValue(searchView, "searchView");
            // Only the nationality mode shows the search box.
            searchView.setVisibility(View.VISIBLE);
            ((SearchView) findCachedView(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public final boolean onQueryTextChange(String query) {
                    CountrySelectionDialog dialog = CountrySelectionDialog.this;
                    AuthViewModel viewModel = dialog.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    BaseViewModel.launchIo(viewModel, new CountryQueryFilter(query, dialog, null));
                    return true;
                }

                @Override
                public final boolean onQueryTextSubmit(String str) {
                    return true;
                }
            });
        } else {
            AuthViewModel authViewModel = this.viewModel;
            if (authViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            MutableLiveData liveData = new MutableLiveData(new Resource(Resource.Status.LOADING, "loading"));
            // The countries load reports an ApiResponse, which StateObserver mode 1 unpacks. That
            // path never fills allNationalities.
            BaseViewModel.launchIo(authViewModel, (scope, continuation) -> LoadCountriesKt.loadCountries(authViewModel, liveData, (Continuation) continuation));
            liveData.observe(this, new StateObserver(this, 1));
        }
        // A tapped row passes its country to onCountrySelected before the dialog dismisses, so the
        // callback runs while the dialog is still attached.
        adapter.listener = new ItemClickListener<Country>() {
            @Override
            public final void onItemClick(View view, Country country) {
                Intrinsics.checkNotNullParameter(view, "view");
                CountrySelectionDialog dialog = CountrySelectionDialog.this;
                dialog.onCountrySelected.invoke(country);
                dialog.dismiss();
            }
        };
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without an activity, viewModel stays null and later accesses to it throw.
        if (activity != null) {
            ViewModelFactory viewModelFactory = this.viewModelFactory;
            if (viewModelFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
                throw null;
            }
            this.viewModel = new ViewModelProvider(activity, viewModelFactory).get(AuthViewModel.class);
        }
    }

    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses and outside taps cannot close the dialog. In this class it closes after a
        // row tap.
        setCancelable(false);
        applyWindowStyle();
    }

    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Returns the cached view for viewId if there is one. Otherwise it searches the current root
     * view and caches what it finds. It returns null without caching when there is no root view
     * yet or no view with that id.
     */
    public final View findCachedView(int viewId) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(viewId);
        if (view != null) {
            return view;
        }
        if ((view = getView()) == null || (view = view.findViewById(viewId)) == null) {
            return null;
        }
        linkedHashMap.put(viewId, view);
        return view;
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public final void inject() {
        getComponent().inject(this);
    }

    @Override
    public final void setupViews() {
    }

    /** The host activity's loading dialog, shown while a list loads. */
    public final ProgressLoader getProgressLoader() {
        // Each call builds a new stateless wrapper that forwards to the host base activity.
        return new ProgressLoader();
    }

    public final class ProgressLoader {
        public final void showLoading() {
            requireBaseActivity().showLoading();
        }

        public final void hideLoading() {
            requireBaseActivity().dismissLoading();
        }
    }
}
