/*
 * Shows a pull-to-refresh grid of envelope notifications and opens a detail screen for the one
 * tapped. On creation it builds the view model from the injected factory, then starts loading by
 * running an EnvelopLoader on the view model's IO launcher with a live data seeded as loading, and
 * observes that live data. Views are looked up once and kept in a map, so later lookups skip the
 * view-tree search.
 */
package zaad.brisk.android.ui.envelop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseActivity;
import app.base.BaseViewModel;
import app.base.ItemClickListener;
import app.base.NavigationClickListener;
import app.dispatch.TaskDispatcher;
import app.dialogs.AppExtensionsKt;
import app.network.ViewModelFactory;

import delivery.brisk.android.R;

import envelops.EnvelopLoader;
import envelops.EnvelopsAdapter;
import envelops.EnvelopsViewModel;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import data.Resource;

import zaad.brisk.android.models.EnvelopNotification;

/**
 * Depends on the injected factory being set before onCreate builds the view model.
 */
public final class EnvelopsListingActivity extends BaseActivity {

    @Inject
    public ViewModelFactory viewModelFactory;

    public EnvelopsViewModel viewModel;
    public final EnvelopsAdapter adapter = new EnvelopsAdapter();

    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void initViews() {
        // Fills the @Inject fields, including viewModelFactory, from the activity component.
        getActivityComponent().inject(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_envelops_listing);
        // Must run before observeViewModel, which reads this.viewModel.
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(EnvelopsViewModel.class);
        observeViewModel();
        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(adapter);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        AppExtensionsKt.addGridSpacingDecoration(recyclerView, R.dimen.spacing_zero, R.dimen.spacing_x_medium);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
        AppExtensionsKt.addLinearSpacingDecoration(recyclerView2, R.dimen.spacing_x_medium, R.dimen.spacing_x_medium);

        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefresh);

        swipeRefreshLayout.setOnRefreshListener(new TaskDispatcher(16, this));
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new NavigationClickListener(10, this));
        // The tapped item's id goes in as a string and the item itself as an extra; for example,
        // an id of 42 is sent as "42".
        adapter.itemClickListener = new ItemClickListener<EnvelopNotification>() {
            @Override
            public final void onItemClick(View view, EnvelopNotification envelopNotification) {
                String valueOf = String.valueOf(envelopNotification.getId());
                Context context = EnvelopsListingActivity.this;
                // The putExtra overload taking the notification needs it to be Parcelable or
                // Serializable.
                Intent intent = new Intent(context, EnvelopDetailActivity.class);
                intent.putExtra("ENVELOP_NOTIFICATION_ID", valueOf);
                intent.putExtra("ENVELOP_NOTIFICATION", envelopNotification);
                context.startActivity(intent);
            }
        };
    }

    public final void observeViewModel() {
        EnvelopsViewModel envelopsViewModel = this.viewModel;
        // Initial state: loading
        MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
        BaseViewModel.launchIo(envelopsViewModel, new EnvelopLoader(envelopsViewModel, liveData, null));
        // Observing after the launch still gives the latest value, since live data replays its
        // current value once this activity is active.
        liveData.observe(this, new TaskDispatcher(6, this));
    }

    /**
     * Only found views are stored; a missing id gives null and is looked up again on every call.
     */
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null)
                map.put(i, view);
            else
                view = null;
        }
        return view;
    }

    @Override
    public final BaseViewModel getBaseViewModel() {
        // Is null until onCreate has built the view model.
        return this.viewModel;
    }
}
