/*
 * Click handler for the delete-account dialog's buttons, where the index given at construction
 * picks the action. The deletion path creates a LiveData that already holds a loading Resource. It
 * launches a DeleteCaptainCoroutine on the dialog's AuthViewModel with that same LiveData, then
 * observes it with the dialog as lifecycle owner.
 */
package app.orders.ui;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.auth.AuthViewModel;
import app.auth.DeleteCaptainCoroutine;
import app.base.BaseViewModel;
import data.Resource;
import app.dispatch.TaskDispatcher;

/**
 * Only index 1 starts the account deletion. Every other index dismisses the dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final DeleteAccountDialog owner;

    @Override
    public final void onClick(View view) {
        int index = this.index;
        DeleteAccountDialog owner = this.owner;
        switch (index) {
            case 0:
                owner.dismiss();
                return;
            case 1:
                AuthViewModel viewModel = owner.viewModel;
                MutableLiveData state = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
                BaseViewModel.launchIo(viewModel, new DeleteCaptainCoroutine(state, null, viewModel));
                // Observing after the launch still delivers the latest value, because LiveData
                // hands a new observer its current value; observation ends with the dialog's
                // lifecycle.
                state.observe(owner, new TaskDispatcher(9, owner));
                return;
            default:
                owner.dismiss();
                return;
        }
    }

    public ActionClickListener(DeleteAccountDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
