/*
 * Screen fragment that shows a version line and three buttons, each wired to MoreClickListener
 * with a different index. View lookups go through findCachedView, which memoizes results in
 * viewCache keyed by id, and onDestroyView empties that cache so no view from a torn-down
 * hierarchy is reused. The version text is written each time the view is created, while the button
 * listeners are attached in onScreenActive.
 */
package zaad.brisk.android.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;

import app.base.BaseScreenFragment;

import delivery.brisk.android.R;

import more.MoreClickListener;

public final class MoreFragment extends BaseScreenFragment {

    /**
     * Maps boxed view ids to views found under the current root view; entries are only valid while
     * that root exists.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void clearCache() {
        this.viewCache.clear();
    }

    @Override
    public final void setUp() {
    }

    @Override
    public final void onScreenActive() {
        ((MaterialButton) findCachedView(R.id.btnPrivacyPolicy)).setOnClickListener(new MoreClickListener(this, 0));
        ((MaterialButton) findCachedView(R.id.btnAboutUs)).setOnClickListener(new MoreClickListener(this, 1));
        ((MaterialButton) findCachedView(R.id.btnMyAccount)).setOnClickListener(new MoreClickListener(this, 2));
    }

    // Looks up a view in the fragment's root view, caching what it finds.
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            // Before onCreateView has returned, or after the view is destroyed, there is no root,
            // so the lookup yields null.
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    cache.put(Integer.valueOf(id), view);
                } else {
                    // A miss is not cached, so a later call for the same id searches the hierarchy
                    // again.
                    return view;
                }
            } else {
                view = null;
            }
            return view;
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.more_fragment, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) findCachedView(R.id.versionInfo)).setText(getString(R.string.app_name) + "\nVersion 460(24.07.01)");
    }
}
