/*
 * Order-complete screen driven by a ProgressTimer that fills a progress indicator over five
 * seconds. The timer starts in onResume and is cancelled in onPause and onDismiss; dismissal then
 * runs completionCallback. The button is wired to a NavigationClickListener during setupViews, and
 * findCachedView caches lookups that onDestroyView clears.
 */
package app.orders.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.LinkedHashMap;

import app.base.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.base.NavigationClickListener;
import delivery.brisk.android.R;

public final class OrderCompleteDialog extends BaseFragment {
    public final LinkedHashMap viewCache;
    public final Function0<Unit> completionCallback;
    public final ProgressTimer timer;

    @Override
    public final void inject() {
    }

    @Override
    public final void setupViews() {
        ((Button) this.findCachedView(R.id.button)).setOnClickListener(new NavigationClickListener(14, this));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setUp();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_order_complete, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The timer is stopped before the callback so no later tick or finish posts work for a
        // dismissed dialog.
        this.timer.cancel();
        this.completionCallback.invoke();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.timer.cancel();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // CountDownTimer.start restarts from the full 5000 ms, so a pause and resume makes the
        // indicator begin again from zero.
        this.timer.start();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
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

    public OrderCompleteDialog(FinishActivityAction callback) {
        this.viewCache = new LinkedHashMap();
        // The FinishActivityAction is stored as a Function0 returning Unit, and its only use here
        // is the invoke on dismissal.
        this.completionCallback = callback;
        // The timer holds this dialog and reaches its progress view through findCachedView.
        this.timer = new ProgressTimer(this);
    }
}
