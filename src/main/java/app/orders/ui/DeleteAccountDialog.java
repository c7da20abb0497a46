/*
 * Builds the delete-account confirmation screen from dialog_delete_accaunt. onCreate takes an
 * AuthViewModel from an activity-scoped ViewModelProvider, so viewModelFactory must be assigned
 * before then; onActivityCreated calls setUp, and setupViews attaches the four button listeners.
 * The yes button reveals the delete button and retitles the screen, delete starts the account
 * deletion, and cancel and ok dismiss. findCachedView memoizes view lookups in viewCache, which
 * onDestroyView empties.
 */
package app.orders.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;

import app.auth.AuthViewModel;
import app.base.BaseFragment;
import app.network.ViewModelFactory;
import delivery.brisk.android.R;

public final class DeleteAccountDialog extends BaseFragment {
    public final LinkedHashMap viewCache;
    public ViewModelFactory viewModelFactory;
    public AuthViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = this.requireActivity();
        // Scoping to the activity lets other fragments of the same activity receive this same
        // AuthViewModel instance.
        ViewModelProvider provider = new ViewModelProvider(activity, this.viewModelFactory);
        this.viewModel = provider.get(AuthViewModel.class);
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public final void inject() {
        this.getComponent().inject(this);
    }

    @Override
    public final void setupViews() {
        View root = this.getView();
        // The title is looked up directly rather than through the cache, and is null when the
        // fragment has no view yet.
        TextView title = root != null ? (TextView) root.findViewById(R.id.tvTitle) : null;

        ((MaterialButton) this.findCachedView(R.id.btnCancel)).setOnClickListener(new ActionClickListener(this, 0));
        ((MaterialButton) this.findCachedView(R.id.btnYes)).setOnClickListener(new ViewClickListener(0, this, title));
        ((MaterialButton) this.findCachedView(R.id.btnDelete)).setOnClickListener(new ActionClickListener(this, 1));
        ((MaterialButton) this.findCachedView(R.id.btnOk)).setOnClickListener(new ActionClickListener(this, 2));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setUp();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_delete_accaunt, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        // A hit returns at once; on a miss the id is searched in the current root and cached only
        // when found, so a null result is retried on the next call.
        View view = (View) cache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public DeleteAccountDialog() {
        this.viewCache = new LinkedHashMap();
    }
}
