/*
 * Fragment that inflates dialog_confirm_pickup without attaching it to the container and calls the
 * base setUp once the activity is created; inject does nothing, so no dependencies are supplied.
 */
package app.orders.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import delivery.brisk.android.R;

public final class PickupConfirmDialog extends BaseFragment {
    @Override
    public final void inject() {}

    @Override
    public final void setupViews() {
        throw null;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUp comes after super.onActivityCreated, by which point onCreateView has produced the
        // view.
        setUp();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm_pickup, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        throw null;
    }

    @Override
    public final void clearViewCache() {
        throw null;
    }
}
