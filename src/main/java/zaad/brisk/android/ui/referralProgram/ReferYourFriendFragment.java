/*
 * Shows the refer-a-friend screen and loads its referral data. onCreate gets a HomeViewModel
 * shared through the host activity, using the injected factory. onViewCreated creates a LiveData
 * that starts in LOADING, has the view model fill it on an IO coroutine, and observes it for the
 * life of the view. onScreenActive wires the copy button. Views looked up by id are cached until
 * the view is destroyed.
 */
package zaad.brisk.android.ui.referralProgram;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseScreenFragment;
import app.base.BaseViewModel;
import app.base.NavigationClickListener;

import delivery.brisk.android.R;

import app.ui.home.HomeViewModel;
import app.ui.home.ReferralFetchContinuation;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import app.dispatch.TaskDispatcher;

import data.Resource;

import app.network.ViewModelFactory;

public final class ReferYourFriendFragment extends BaseScreenFragment {

    /**
     * Filled by the injection in setUp; onCreate throws if it is still null once an activity is
     * attached.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Scoped to the host activity through ViewModelProvider(activity), so it outlives this
     * fragment and is the same instance other users of that provider get.
     */
    public HomeViewModel viewModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentActivity fragmentActivity = getActivity();
        // With no attached activity the model stays null, and onViewCreated then throws.
        if (fragmentActivity != null) {
            ViewModelFactory factory = this.viewModelFactory;
            if (factory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
                throw null;
            }
            this.viewModel = new ViewModelProvider(fragmentActivity, factory).get(HomeViewModel.class);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        HomeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Starting in LOADING means the observer's first delivery is the loading state, before
            // the fetch posts its result.
            MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
            BaseViewModel.launchIo(viewModel, new ReferralFetchContinuation(viewModel, liveData, null));
            // Bound to the view lifecycle, so delivery stops when the view is destroyed and a
            // recreated view does not stack observers.
            liveData.observe(getViewLifecycleOwner(), new TaskDispatcher(13, this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }


    /**
     * Maps view ids to views found under the current root view; it is cleared in onDestroyView so
     * no view from an old hierarchy is returned.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void clearCache() {
        viewCache.clear();
    }

    @Override
    public final void setUp() {
        getDependencies().inject(this);
    }

    @Override
    public final void onScreenActive() {
        // The cast assumes btnCopy is a TextView in the inflated layout; a null lookup makes the
        // next call throw.
        TextView btnCopy = (TextView) findCachedView(R.id.btnCopy);
        btnCopy.setOnClickListener(new NavigationClickListener(18, this));
    }

    /**
     * Checks the cache first, then the root view, and caches only hits. It returns null before
     * onCreateView has produced a view, or when the id is absent.
     */
    public final View findCachedView(int id) {
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(id);
                if (view != null)
                    this.viewCache.put(id, view);
                else
                    view = null;
            }
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_refer_your_friend, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

}
