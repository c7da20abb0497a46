/*
 * Non-cancelable dialog that tells the user they are not ready to work and offers back-to-work and
 * stay-offline buttons, each handled by a ReadyDialogClickListener. inject must fill
 * viewModelFactory before onCreate, which fetches the HomeViewModel that the back-to-work button
 * uses. Button and title lookups go through findCachedView, whose cache is cleared when the view
 * is destroyed.
 */
package app.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;

import app.base.BaseDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import delivery.brisk.android.R;
import app.network.ViewModelFactory;

public final class ReadyToWorkDialogFragment extends BaseDialogFragment {
    public ViewModelFactory viewModelFactory;
    public HomeViewModel viewModel;
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public final void inject() {
        component.getValue().inject(this);
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Both buttons must exist in the inflated layout. A missing one makes findCachedView return
     * null, and the setOnClickListener call then throws.
     */
    @Override
    public final void setupViews() {
        ((Button) findCachedView(R.id.backToWork)).setOnClickListener(new ReadyDialogClickListener(this, 0));
        ((Button) findCachedView(R.id.stayOffline)).setOnClickListener(new ReadyDialogClickListener(this, 1));
    }

    /**
     * Returns the cached view, or finds it under the root view and caches it. It returns null
     * without caching when there is no root view or no such id.
     */
    public final View findCachedView(int id) {
        LinkedHashMap<Integer, View> map = this.viewCache;
        View view = map.get(id);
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

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModelFactory viewModelFactory = this.viewModelFactory;
        if (viewModelFactory != null) {
            // Scoped to the activity: backToWork dismisses this dialog right after it sends the status,
            // and a view model cleared with the dialog would cancel that request.
            this.viewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(HomeViewModel.class);
        } else {
            // Thrown when inject did not set viewModelFactory before onCreate ran.
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_ready_to_work, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view, so the cache is emptied before any new
        // view is built.
        clearViewCache();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The title text comes from a string resource set here, replacing whatever the layout
        // holds.
        TextView textView = (TextView) findCachedView(R.id.titleTextView);
        textView.setText(getString(R.string.notification_not_ready_to_work_message));
        // With back presses and outside touches disabled, only the two buttons can close the
        // dialog.
        setCancelable(false);
        Dialog dialog = getDialog();
        // The dialog's own setCancelable(false) is applied only when it is non-null.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }
}
