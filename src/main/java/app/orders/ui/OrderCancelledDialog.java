/*
 * Dialog reporting that an order was cancelled or, when isUpdate is true, updated. onViewCreated
 * swaps in the updated text, onActivityCreated widens the dialog to the screen width less a margin
 * on each side, and the ok button gets a NavigationClickListener. On dismissal the follow-up
 * depends on the host activity and on isUpdate. View lookups are cached in viewCache and cleared
 * in onDestroyView.
 */
package app.orders.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.LinkedHashMap;

import app.base.BaseDialogFragment;
import app.base.NavigationClickListener;
import delivery.brisk.android.R;
import zaad.brisk.android.ui.orders.ProcessOrderActivity;

public final class OrderCancelledDialog extends BaseDialogFragment {
    public final boolean isUpdate;
    public final LinkedHashMap viewCache;

    @Override
    public final void setupViews() {
        ((Button) this.findCachedView(R.id.btnOk)).setOnClickListener(new NavigationClickListener(13, this));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = this.getView();
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = null;
            View root = this.getView();
            if (root != null && (layoutParams = root.getLayoutParams()) != null) {
                // For a screen 1080 px wide and a spacing_x_medium of 24 px, the width becomes
                // 1080 - 2 * 24 = 1032 px, leaving equal gaps on both sides.
                layoutParams.width = this.getResources().getDisplayMetrics().widthPixels - this.getResources().getDimensionPixelOffset(R.dimen.spacing_x_medium) * 2;
            }

            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_order_cancelled, container);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public final void inject() {
    }

    /**
     * Inside ProcessOrderActivity, an update refreshes the app's screens and anything else finishes
     * the activity. Outside it, an order update is broadcast.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // getActivity can return null once the dialog is detached; the instanceof test is then
        // false and the broadcast branch runs.
        if (this.getActivity() instanceof ProcessOrderActivity) {
            if (this.isUpdate) {
                this.getAndroidApp().refreshFragments();
            } else {
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        } else {
            this.getAndroidApp().broadcastOrderUpdate();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView is already set at this point, so findCachedView can resolve R.id.info; without
        // isUpdate the layout's own text stays.
        if (this.isUpdate) {
            ((TextView) this.findCachedView(R.id.info)).setText(this.getString(R.string.order_updated));
        }
    }

    public final View findCachedView(int viewId) {
        LinkedHashMap cache = this.viewCache;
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

    public OrderCancelledDialog(boolean isUpdate) {
        this.viewCache = new LinkedHashMap();
        this.isUpdate = isUpdate;
    }

    public OrderCancelledDialog() {
        // Defaults to cancellation mode, so a dialog re-created by the framework through this
        // constructor also has isUpdate false.
        this(false);
    }
}
