/*
 * Click handler for HomeActivity whose mode picks one of two actions: open the envelope listing
 * screen, or start the view model's logout coroutine on the IO dispatcher and watch its result.
 * The result LiveData is created here, handed to the coroutine and then observed with a
 * HomeActivityObserver in mode 1, so the activity reacts to each status posted into that shared
 * object.
 */
package app.ui.home2;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.auth.AuthViewModel;
import app.auth.LogoutCoroutine;

import androidx.lifecycle.ViewModelKt;

import data.Resource;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.ui.HomeActivity;
import zaad.brisk.android.ui.envelop.EnvelopsListingActivity;

public final class HomeClickListener implements View.OnClickListener {
    // 0 opens the envelope list, any other value starts the view model request
    public final int mode;
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {

        int mode = this.mode;

        HomeActivity activity = this.activity;
        switch (mode) {
            case 0: {
                HomeActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                Intent envelopIntent = new Intent(owner, EnvelopsListingActivity.class);

                // The redirectId extra is put with a null value, so the listing screen receives
                // the key but no redirect.
                envelopIntent.putExtra("redirectId", (String) null);
                owner.startActivity(envelopIntent);

                return;
            }
            default: {
                HomeActivity owner = activity;
                Intrinsics.checkNotNullParameter(owner, "this$0");


                AuthViewModel authViewModel = owner.viewModel;
                // viewModel must be set before any click; if it is still null, an
                // uninitialized-property exception is thrown and no request starts.
                if (authViewModel != null) {

                    // The result starts as LOADING with "loading" before the logout coroutine
                    // runs, so the first value the observer sees is loading.
                    final MutableLiveData resultLiveData = new MutableLiveData(new Resource(Resource.Status.LOADING, "loading"));

                    BuildersKt.launch(ViewModelKt.getViewModelScope(authViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LogoutCoroutine(resultLiveData, null, authViewModel));

                    // Observing right after launch still works because LiveData hands an active
                    // observer its latest value, so the observer gets LOADING or whatever status
                    // came after it.
                    resultLiveData.observe(owner, new HomeActivityObserver(owner, 1));

                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
    }

    public HomeClickListener(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
