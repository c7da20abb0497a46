/*
 * Dialog that collects a code in a PinView and hands it to a callback once the entered text
 * reaches codeLength characters, then dismisses itself. Views are looked up through
 * findCachedView, which caches them per id until onDestroyView clears the cache. onViewCreated
 * sizes the PinView to codeLength and blocks cancelling by outside touch. onActivityCreated sets
 * the root view's width, and onResume focuses the PinView and posts a delayed action.
 */
package app.orders.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chaos.view.PinView;

import java.util.LinkedHashMap;

import app.base.BaseDialogFragment;
import app.base.NavigationClickListener;
import kotlin.Unit;
import delivery.brisk.android.R;
import kotlin.jvm.functions.Function1;
import tasks.PostedAction;
import kotlin.jvm.internal.Intrinsics;

public final class PinVerificationDialogFragment extends BaseDialogFragment {
    /**
     * Sets both the number of PinView boxes and the exact text length that counts as complete.
     */
    public final int codeLength;
    public final Function1<String, Unit> onCodeComplete;
    public final LinkedHashMap viewIdCache = new LinkedHashMap();

    @Override
    public void clearViewCache() {
        viewIdCache.clear();
    }

    @Override
    public void setupViews() {
        ((PinView) findCachedView(R.id.pinView)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Complete only at exactly codeLength characters: with codeLength 4, typing the
                // fourth character fires the callback, while three characters or a null text do
                // nothing.
                boolean complete = true;
                if (editable == null || editable.length() != codeLength) {
                    complete = false;
                }
                if (complete) {
                    onCodeComplete.invoke(String.valueOf(editable));
                    // Runs after the callback, so onCodeComplete sees the code before the dialog
                    // is dismissed.
                    dismiss();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ((ImageView) findCachedView(R.id.btnClose)).setOnClickListener(new NavigationClickListener(17, this));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        View view = getView();
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = null;
            View rootView = getView();
            if (rootView != null) {
                layoutParams = rootView.getLayoutParams();
            }
            if (layoutParams != null) {
                // The width is the screen width less spacing_x_medium on each side, so a 1080 px
                // screen with a 48 px spacing gives 984 px.
                layoutParams.width = getResources().getDisplayMetrics().widthPixels
                        - (getResources().getDimensionPixelOffset(R.dimen.spacing_x_medium) * 2);
            }
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.dialog_pin_verification, viewGroup, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here stops findCachedView from returning views of the destroyed
        // layout after the view is recreated.
        clearViewCache();
    }

    @Override
    public void onResume() {
        // Focus is requested first; the posted action then runs on the PinView 500 ms later.
        super.onResume();
        ((PinView) findCachedView(R.id.pinView)).requestFocus();
        ((PinView) findCachedView(R.id.pinView)).postDelayed(new PostedAction(7, this), 500L);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((PinView) findCachedView(R.id.pinView)).setItemCount(codeLength);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A touch outside the dialog does not cancel it; back-press handling is not changed
            // here.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public PinVerificationDialogFragment(int codeLength, Function1<? super String, Unit> onCodeComplete) {
        this.codeLength = codeLength;
        this.onCodeComplete = (Function1<String, Unit>) onCodeComplete;
    }

    public final View findCachedView(int id) {
        // Returns the cached view for the id, else searches the fragment's root view and caches a
        // hit; before the view exists, or when the id is absent, it returns null and caches
        // nothing.
        View view = (View) viewIdCache.get(id);
        if (view == null && (view = getView()) != null && (view = view.findViewById(id)) != null) {
            viewIdCache.put(id, view);
        }
        return view;
    }
}
