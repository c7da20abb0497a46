/*
 * Lets the user begin a support ticket by picking an ActionType from a RootsAdapter list. onCreate
 * starts a load through SupportViewModel and observes the LiveData it handed to that load; it
 * picks the order-specific query when the intent carries ORDER_ID. A selection stacks a
 * TicketTypeDetailFragment over the container.
 */
package zaad.brisk.android.ui.support;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import app.ui.adapters.RootsAdapter;
import app.ui.adapters.RootsAdapter.RootEvents;

import app.base.BaseActivity;
import app.base.BaseViewModel;

import data.Resource;

import delivery.brisk.android.R;

import app.network.ViewModelFactory;

import app.dispatch.TaskDispatcher;

import app.dialogs.AppExtensionsKt;

import support.LoadTicketsBlock;
import support.SupportViewModel;
import support.ui.TicketTypeDetailFragment;

import zaad.brisk.android.models.ActionType;
import zaad.brisk.android.models.RootsQueryType;

public final class AddSupportTicketActivity extends BaseActivity implements RootEvents {
    public SupportViewModel viewModel;
    @Inject
    public ViewModelFactory vmFactory;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_support_ticket_activity);
        // Relies on vmFactory already being filled by the injection that initViews performs.
        this.viewModel = new ViewModelProvider(this, vmFactory).get(SupportViewModel.class);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(new RootsAdapter(this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        AppExtensionsKt.addLinearSpacingDecoration(recyclerView, R.dimen.spacing_x_small, R.dimen.spacing_x_small);
        recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        AppExtensionsKt.addGridSpacingDecoration(recyclerView, R.dimen.spacing_x_small, R.dimen.spacing_x_small);
        SupportViewModel supportViewModel = this.viewModel;
        // The query name depends only on whether the extra exists: with ORDER_ID=42 it is
        // CAPTAINS_ORDER, and without it CAPTAINS.
        String name = (getIntent().hasExtra("ORDER_ID") ? RootsQueryType.CAPTAINS_ORDER : RootsQueryType.CAPTAINS).name();
        int intExtra = getIntent().getIntExtra("ORDER_ID", -1);
        // -1 marks a missing value and becomes null, so 42 passes as 42 and an absent extra passes
        // null; an extra present with -1 still picks CAPTAINS_ORDER but sends null.
        Integer valueOf = intExtra != -1 ? Integer.valueOf(intExtra) : null;
        // Seeded with a LOADING resource, so an observer sees a loading state until a new value is
        // set.
        MutableLiveData mutableLiveData = new MutableLiveData<>(new Resource<>(Resource.Status.LOADING, "loading"));
        BaseViewModel.launchIo(supportViewModel, new LoadTicketsBlock(supportViewModel, name, valueOf, mutableLiveData, null));
        // Observing after the launch loses nothing, because LiveData hands a newly active observer
        // its latest value; the observer is bound to this activity's lifecycle.
        mutableLiveData.observe(this, new TaskDispatcher(14, this));
    }

    @Override
    public final void onActionTypeSelected(ActionType actionType) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        int intExtra = getIntent().getIntExtra("ORDER_ID", -1);
        TicketTypeDetailFragment ticketTypeDetailFragment = new TicketTypeDetailFragment();
        ticketTypeDetailFragment.type = actionType;
        // The fragment gets the raw extra, not the null used for the load, so it receives -1 when
        // no ORDER_ID was given.
        ticketTypeDetailFragment.orderId = Integer.valueOf(intExtra);
        beginTransaction.add(R.id.container, ticketTypeDetailFragment, null);
        // With the back stack entry, Back removes the detail fragment and shows the list again
        // instead of closing the activity.
        beginTransaction.addToBackStack(null);
        beginTransaction.commit();
    }

    @Override
    public final BaseViewModel getBaseViewModel() {
        return null;
    }

    @Override
    public final void initViews() {
        getActivityComponent().inject(this);
    }

    // Every caller asks for the recycler view, so only that view is looked up and cached.
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache;
        Integer key = Integer.valueOf(R.id.recyclerView);
        View view = (View) map.get(key);
        if (view == null) {
            view = findViewById(R.id.recyclerView);
            if (view != null) {
                // A missing view is not cached, so the next call searches again.
                map.put(key, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
