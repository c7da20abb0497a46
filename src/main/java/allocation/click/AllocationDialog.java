/*
 * Shows one allocation, identified by a window id, in a dialog that fetches it when the view is
 * created and renders it through an observer. onCreate gets the activity-scoped OrdersViewModel.
 * onViewCreated launches FetchAllocationCoroutine with a LiveData that an AllocationStateObserver
 * of kind 0 watches, and that observer fills the views and the language adapter. Views are looked
 * up through findViewCached, whose map lives until onDestroyView clears it. Every dismissal runs
 * onClose, while onAccepted is called by an observer of the default kind.
 */
package allocation.click;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.orders.ui.LanguageListAdapter;

import app.base.BaseActivity;
import app.base.BaseDialogFragment;
import app.base.BaseViewModel;

import com.google.android.material.button.MaterialButton;

import delivery.brisk.android.R;


import app.dialogs.AppExtensionsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import data.Resource;

import tasks.PostedAction;

import app.logging.AppLog;

import app.network.ViewModelFactory;

public final class AllocationDialog extends BaseDialogFragment {
    /**
     * Maps boxed view ids to views already found by findViewCached; only non-null lookups are
     * stored.
     */
    public final LinkedHashMap viewCache;
    public final String allocationWindowId;
    public final LanguageListAdapter adapter;
    public final Function0<Unit> onAccepted;
    public final Function0<Unit> onClose;
    public OrdersViewModel viewModel;
    public ViewModelFactory viewModelFactory;

    public AllocationDialog(String allocationWindowId, Function0<Unit> onClose, Function0<Unit> onAccepted) {
        this.viewCache = new LinkedHashMap<>();
        this.allocationWindowId = allocationWindowId;
        this.onClose = onClose;
        this.onAccepted = onAccepted;
        this.adapter = new LanguageListAdapter();
    }

    public final OrdersViewModel getViewModel() {
        OrdersViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        // onCreate assigns viewModel, so a call before onCreate throws
        // UninitializedPropertyAccessException instead of returning null.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return super.onCreateDialog(bundle);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (getView() != null) {
            getView().post(new PostedAction(5, this));
        }
        if (getView() != null) {
            View view = getView();
            ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;
            if (layoutParams != null) {
                // Makes the dialog as wide as the screen less one spacing_x_medium margin on each
                // side; e.g. a 1080 px display with a 32 px offset gives 1080 - 64 = 1016 px.
                layoutParams.width = getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelOffset(R.dimen.spacing_x_medium) * 2);
            }
            getView().setLayoutParams(layoutParams);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_allocation, viewGroup);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Object fetchAllocation;
        try {
            OrdersViewModel ordersViewModel = getViewModel();
            String id = this.allocationWindowId;
            Intrinsics.checkNotNullParameter(id, "id");
            // The LiveData starts as loading, so the observer's first callback shows
            // the loading indicator before any response arrives.
            MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
            // The coroutine writes its result into the same liveData observed on the next line,
            // and the dialog keeps no other reference to it.
            BaseViewModel.launchIo(ordersViewModel, new FetchAllocationCoroutine(ordersViewModel, id, liveData, null));
            // The fragment is the lifecycle owner, so LiveData stops delivering to this observer
            // once the fragment's lifecycle is destroyed.
            liveData.observe(this, new AllocationStateObserver(this, 0));
            ((RecyclerView) findViewCached(R.id.recyclerView)).setAdapter(this.adapter);
            fetchAllocation = Unit.INSTANCE;
        } catch (Throwable th) {
            // Any exception thrown while starting the fetch is wrapped as a Kotlin Result failure
            // and only logged; the dialog is not closed here.
            fetchAllocation = ResultKt.createFailure(th);
        }
        Throwable error = fetchAllocation instanceof Result.Failure ? ((Result.Failure) fetchAllocation).exception : null;
        if (error != null) {
            AppLog.log("AllocationDialog", error.getMessage(), error);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseActivity activity = getAndroidApp();
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        // viewModelFactory must be set before onCreate runs; otherwise this throws and viewModel
        // is never assigned.
        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
        // Scoping to the activity means any other get of OrdersViewModel on the same activity
        // returns this instance, so currentAllocation written by the observer is shared with it.
        this.viewModel = new ViewModelProvider(activity, viewModelFactory).get(OrdersViewModel.class);
        Context context = getContext();
        if (context != null) {
            // The sound plays each time onCreate runs with an attached context, including when the
            // fragment is recreated.
            AppExtensionsKt.playNotificationSound(context);
        }
    }

    @Override
    public final void setupViews() {
        ((MaterialButton) findViewCached(R.id.btnAccept)).setOnClickListener(new ActionClickListener(this, 0));
        ((MaterialButton) findViewCached(R.id.btnDecline)).setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public final void inject() {
        component.getValue().inject(this);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        // Runs after the base handling on every dismissal, including the dismiss() calls the
        // observers make after a success. With the default-kind observer, onAccepted is therefore
        // invoked before onClose.
        this.onClose.invoke();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops the views of the destroyed hierarchy; without it findViewCached
        // would hand back views from the old layout after the view is recreated.
        clearViewCache();
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for id, or finds it in the current root view and caches it. Returns
     * null when there is no root view or the id is absent, and such misses are looked up again on
     * the next call.
     */
    public final View findViewCached(int id) {
        Map map = this.viewCache;
        View viewFindViewById = (View) map.get(Integer.valueOf(id));
        if (viewFindViewById == null) {
            View view = getView();
            if (view != null) {
                viewFindViewById = view.findViewById(id);
                if (viewFindViewById != null) {
                    map.put(Integer.valueOf(id), viewFindViewById);
                    return viewFindViewById;
                }
            }
            viewFindViewById = null;
        }
        return viewFindViewById;
    }
}
