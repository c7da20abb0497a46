package app.orders.ui;

import android.view.View;

import androidx.lifecycle.s_2;

import app.auth.AuthViewModel;
import app.auth.DeleteCaptainCoroutine;
import app.base.BaseViewModel;
import data.Resource;
import app.dispatch.TaskDispatcher;

/**
 * Only index 1 starts the account deletion. Every other index calls owner.d().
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
                owner.d();
                return;
            case 1:
                AuthViewModel viewModel = owner.viewModel;
                // The state holds a loading Resource before the coroutine starts, so the observer
                // sees loading first. It is observed with the dialog as owner.
                s_2 state = new s_2<>(new Resource(2, "loading"));
                BaseViewModel.launchIo(viewModel, new DeleteCaptainCoroutine(state, null, viewModel));
                state.observe(owner, new TaskDispatcher(9, owner));
                return;
            default:
                owner.d();
                return;
        }
    }

    public ActionClickListener(DeleteAccountDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
