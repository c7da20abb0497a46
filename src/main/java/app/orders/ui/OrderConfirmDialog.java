/*
 * One fragment class serves two confirmation screens chosen by variant: 0 inflates
 * dialog_confirm_order_delivery, and any other value inflates
 * fragment_confirm_order_return_dialog. Apart from the layout and whether a ButtonClickListener or
 * ConfirmClickListener is attached, both branches do the same work. The close button is wired
 * during setupViews with index 1, which only dismisses. The next button is wired in onResume with
 * index 0, which dismisses and then invokes callback. View lookups are cached in viewCache, which
 * onDestroyView empties.
 */
package app.orders.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;

import app.base.BaseFragment;
import kotlin.jvm.functions.Function0;
import delivery.brisk.android.R;

public final class OrderConfirmDialog extends BaseFragment {
    public final int variant;
    public final LinkedHashMap viewCache;
    /**
     * Raw Function0 invoked by the next button's listener right after dismiss.
     */
    public final Function0 callback;

    @Override
    public final void inject() {}

    @Override
    public final void setupViews() {
        // The close button never runs callback, because both listener classes treat every index
        // other than 0 as dismiss only.
        switch (variant) {
            case 0:
                ((ImageButton) findCachedView(R.id.btnClose)).setOnClickListener(new ButtonClickListener(this, 1));
                return;
            default:
                ((ImageButton) findCachedView(R.id.btnClose)).setOnClickListener(new ConfirmClickListener(this, 1));
                return;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        switch (variant) {
            case 0:
                super.onActivityCreated(savedInstanceState);
                setUp();
                return;
            default:
                super.onActivityCreated(savedInstanceState);
                setUp();
                return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (variant) {
            case 0:
                return inflater.inflate(R.layout.dialog_confirm_order_delivery, container, false);
            default:
                return inflater.inflate(R.layout.fragment_confirm_order_return_dialog, container, false);
        }
    }

    @Override
    public final void onDestroyView() {
        switch (variant) {
            case 0:
                super.onDestroyView();
                clearViewCache();
                return;
            default:
                super.onDestroyView();
                clearViewCache();
                return;
        }
    }

    @Override
    public final void onResume() {
        switch (variant) {
            case 0:
                // A fresh listener replaces the previous one on every resume; both layouts need a
                // btnNext, or the null lookup result throws on setOnClickListener.
                super.onResume();
                ((MaterialButton) findCachedView(R.id.btnNext)).setOnClickListener(new ButtonClickListener(this, 0));
                return;
            default:
                super.onResume();
                ((MaterialButton) findCachedView(R.id.btnNext)).setOnClickListener(new ConfirmClickListener(this, 0));
                return;
        }
    }

    @Override
    public final void clearViewCache() {
        LinkedHashMap cache = this.viewCache;
        switch (variant) {
            case 0:
                cache.clear();
                return;
            default:
                cache.clear();
                return;
        }
    }

    /**
     * Both branches do the same lookup: a cached view is returned directly, otherwise the root is
     * searched and a found view is cached; with no root or no match it returns null without
     * caching.
     */
    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
        View view = null;
        switch (variant) {
            case 0: {
                View cached = (View) cache.get(viewId);
                if (cached == null) {
                    View root = getView();
                    if (root == null) {
                        return view;
                    }
                    cached = root.findViewById(viewId);
                    if (cached == null) {
                        return view;
                    }
                    cache.put(viewId, cached);
                }
                view = cached;
                return view;
            }
            default: {
                View cached = (View) cache.get(viewId);
                if (cached == null) {
                    View root = getView();
                    if (root == null) {
                        return view;
                    }
                    cached = root.findViewById(viewId);
                    if (cached == null) {
                        return view;
                    }
                    cache.put(viewId, cached);
                }
                view = cached;
                return view;
            }
        }
    }

    /**
     * variant is fixed at construction and read by every lifecycle method, so one instance always
     * shows the same screen.
     */
    public OrderConfirmDialog(int variant, Function0 callback) {
        this.variant = variant;
        this.viewCache = new LinkedHashMap();
        this.callback = callback;
    }
}
