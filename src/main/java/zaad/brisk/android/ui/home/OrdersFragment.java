/*
 * Hosts the rider's orders screen and a switch for the rider's ready status. When the view is
 * created it reads the saved user info: a suspended captain sees only the suspended notice, and
 * anyone else gets an ActiveOrdersFragment in the container and an observer on the base activity's
 * me state. Changing the switch sends READY or NOT_READY through the home view model, and an OK
 * activity result checks the switch and then either resends that status or starts location
 * updates. Found views are kept in a map that is emptied when the view is destroyed.
 */
package zaad.brisk.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.base.BaseScreenFragment;
import app.base.FragmentsAdapter;
import base.SharedClickListener;
import app.dialogs.AppExtensionsKt;
import app.network.ViewModelFactory;
import app.ui.home.ActiveOrdersFragment;
import app.ui.home.HomeViewModel;
import app.ui.home.RiderStatusObserver;

import delivery.brisk.android.R;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import zaad.brisk.android.models.UserInfo;
import zaad.brisk.android.models.WorkingStatus;
import zaad.brisk.android.models.captian.CaptainStatus;

public final class OrdersFragment extends BaseScreenFragment {

    public HomeViewModel viewModel;

    @Inject
    public ViewModelFactory viewModelFactory;

    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(HomeViewModel.class);
        FragmentManager childFragmentManager = getChildFragmentManager();
        new FragmentsAdapter(childFragmentManager);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without clearing, the map would hand out views from the destroyed hierarchy once the
        // view is recreated.
        clearCache();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public final void setUp() {
        getDependencies().inject(this);
    }

    @Override
    public final void onScreenActive() {
        ((SwitchMaterial) findViewCached(R.id.swRiderStatus)).setOnClickListener(new SharedClickListener(11, this));
    }

    @Override
    public final void clearCache() {
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = getContext();
        // A null context leaves userInfo null, which the check below treats as not suspended.
        UserInfo userInfo = context != null ? AppExtensionsKt.getSavedUserInfo(context) : null;

        // The active branch runs when there is no user info, no captain, or any working status
        // other than SUSPENDED; for example, a captain whose status is SUSPENDED skips it and
        // reaches the suspended notice below.
        if ((userInfo != null ? userInfo.getCaptain() : null) == null || userInfo.getCaptain().getWorkingStatus() != WorkingStatus.SUSPENDED) {
            TextView textView = (TextView) findViewCached(R.id.tvSuspended);
            textView.setVisibility(View.GONE);
            FrameLayout frameLayout = (FrameLayout) findViewCached(R.id.container);
            frameLayout.setVisibility(View.VISIBLE);

            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            // Using replace instead of add means a recreated view swaps out the child rather than
            // stacking a second one.
            transaction.replace(R.id.container, new ActiveOrdersFragment());
            transaction.commit();

            // Tying the observer to the view lifecycle removes it when the view is destroyed.
            getBaseActivity().getMeState().observe(getViewLifecycleOwner(), new RiderStatusObserver(this, 1));
            return;
        }

        // The suspended case shows only the notice, with no child fragment and no me-state
        // observer.
        TextView textView2 = (TextView) findViewCached(R.id.tvSuspended);
        textView2.setVisibility(View.VISIBLE);

        FrameLayout frameLayout = (FrameLayout) findViewCached(R.id.container);
        frameLayout.setVisibility(View.GONE);
    }

    /**
     * Relies on getView(), so before the view exists or after it is destroyed this returns null
     * and stores nothing.
     */
    public final View findViewCached(int id) {
        LinkedHashMap map = this.viewCache;
        View v = (View) map.get(id);
        if (v == null) {
            View view = getView();
            if (view != null && (v = view.findViewById(id)) != null)
                map.put(id, v);
            else
                v = null;
        }
        return v;
    }

    public final void updateRiderStatus() {
        HomeViewModel homeViewModel = this.viewModel;
        // A checked switch sends READY and an unchecked one NOT_READY; each call adds a new
        // observer on the returned live data.
        homeViewModel.updateStatus(((SwitchMaterial) findViewCached(R.id.swRiderStatus)).isChecked() ? CaptainStatus.READY : CaptainStatus.NOT_READY).observe(getViewLifecycleOwner(), new RiderStatusObserver(this, 0));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result leaves the switch and the status as they are.
        if (resultCode == Activity.RESULT_OK) {
            ((SwitchMaterial) findViewCached(R.id.swRiderStatus)).setChecked(true);
            // Request code 1001 sends the rider status again
            if (requestCode == 1001) {
                updateRiderStatus();
                return;
            }
            // Any other request code with an OK result gets a location fix and then starts ongoing
            // updates.
            getBaseActivity().getLocationManagerController().acquireLocation();
            getBaseActivity().getLocationManagerController().startLocationUpdates();
        }
    }
}
