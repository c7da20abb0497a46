/*
 * Lists the user's Zendesk support requests and opens a chat screen for the one tapped. Each
 * onResume calls loadTickets, which shows the swipe spinner and fetches all requests from the
 * Support request provider. On success it fills the TicketsAdapter and toggles the empty view.
 * findCachedView's cache is emptied in onDestroyView so a recreated hierarchy is searched afresh,
 * and the adapter listener set in onScreenActive starts ZenDeskChatActivity with the request id.
 */
package zaad.brisk.android.ui.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import app.ui.adapters.TicketsAdapter;

import app.base.BaseActivity;
import app.base.BaseScreenFragment;
import app.base.ItemClickListener;
import app.base.NavigationClickListener;

import delivery.brisk.android.R;

import app.network.ViewModelFactory;

import app.dispatch.TaskDispatcher;

import app.dialogs.AppExtensionsKt;

import support.SupportViewModel;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.RequestProvider;
import zendesk.support.Support;

public final class SupportFragment extends BaseScreenFragment {
    @Inject
    public ViewModelFactory vmFactory;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Created with the fragment, not the view, so it and its items outlive a destroyed view;
     * onViewCreated attaches it to each new RecyclerView.
     */
    public final TicketsAdapter adapter = new TicketsAdapter();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseActivity baseActivity = getBaseActivity();
        // Scoped to the host activity, so every request for this class from that activity returns
        // one instance.
        SupportViewModel viewModel = new ViewModelProvider(baseActivity, vmFactory).get(SupportViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_support, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(this.adapter);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        AppExtensionsKt.addGridSpacingDecoration(recyclerView, R.dimen.spacing_x_small, R.dimen.spacing_x_small);
        recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        AppExtensionsKt.addLinearSpacingDecoration(recyclerView, R.dimen.spacing_x_medium, R.dimen.spacing_x_medium);

        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefresh)).setOnRefreshListener(new TaskDispatcher(20, this));
    }

    /**
     * Does nothing, not even the spinner, when the Support provider or its request provider is
     * null.
     */
    public final void loadTickets() {
        ProviderStore provider = Support.INSTANCE.provider();
        if (provider != null) {
            RequestProvider requestProvider = provider.requestProvider();
            if (requestProvider != null) {
                ((SwipeRefreshLayout) findCachedView(R.id.swipeRefresh)).setRefreshing(true);
                // The callback runs once the request finishes, possibly after the view is gone,
                // when findCachedView returns null; hence the null checks on each looked-up view.
                requestProvider.getAllRequests(new ZendeskCallback<List<Request>>() {
                    @Override
                    public void onSuccess(List<Request> list) {
                        TextView textView = (TextView) findCachedView(R.id.emptyView);
                        if (textView != null) {
                            // The empty view shows only when there are no tickets.
                            textView.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                        // Closes the host activity's loading indicator as well as the swipe
                        // spinner.
                        getBaseActivity().dismissLoading();
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefresh);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Runs even when the list is empty or null, so the adapter receives that
                        // value too.
                        adapter.replaceItems(list);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // A failure stops the spinner but leaves the adapter and empty view as
                        // they were.
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipeRefresh);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // The reason, when given, shows while the fragment is still attached.
                        if (errorResponse != null && errorResponse.getReason() != null && getContext() != null) {
                            AppExtensionsKt.showToastText(getContext(), errorResponse.getReason());
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing forces the next view's ids to
        // be looked up again.
        clearCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from a chat or a new ticket shows fresh data.
        loadTickets();
    }

    /**
     * Misses are not stored, and without a root view it returns null, so callers must handle null.
     */
    public final View findCachedView(int i) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    cache.put(Integer.valueOf(i), view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void onScreenActive() {
        ((MaterialButton) findCachedView(R.id.btnCreateNewTicket)).setOnClickListener(new NavigationClickListener(19, this));
        adapter.listener = new ItemClickListener<Request>() {
            @Override
            public final void onItemClick(View view, Request item) {
                Fragment fragment = SupportFragment.this;
                Context context = fragment.getContext();
                // The id is sent as a String because ZenDeskChatActivity reads the "id" extra with
                // getStringExtra and uses it as its channel id.
                String valueOf = String.valueOf(item.getId());
                Intent intent = new Intent(context, ZenDeskChatActivity.class);
                intent.putExtra("id", valueOf);
                fragment.startActivity(intent);
            }
        };
    }

    @Override
    public final void setUp() {
        getDependencies().inject(this);
    }
}
