/*
 * Sends the dialog's current allocation to a background accept or reject action when a button is
 * clicked, then watches for the result. Each click builds its own LiveData seeded with a loading
 * Resource and hands it to the coroutine started through BaseViewModel.launchIo. The dialog
 * observes that LiveData as lifecycle owner, so the observer stops when the dialog is gone.
 */
package allocation.click;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;

import data.Resource;

import kotlin.jvm.internal.Intrinsics;

import zaad.brisk.android.models.Allocation;

public final class ActionClickListener implements View.OnClickListener {

    public final AllocationDialog fragment;

    public final int actionType; // 0 = accept, any other value = reject

    @Override
    public void onClick(View v) {
        // Any non-zero actionType takes the reject path, and its observer is tagged 1; the accept
        // branch below uses tag 2.
        if (this.actionType != 0) {
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Allocation allocation = fragment.getViewModel().currentAllocation;
            // A click with no current allocation, or an allocation without an id, does nothing and
            // shows no feedback.
            if (allocation != null){
                OrdersViewModel orderViewModel = fragment.getViewModel();
                Integer id = allocation.getId();
                if (id!= null) {
                    // Starting in LOADING gives the observer a loading state before the coroutine
                    // posts a result.
                    MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
                    BaseViewModel.launchIo(orderViewModel, new RejectAllocationAction(orderViewModel, id.intValue(), liveData, null));
                    liveData.observe(fragment, new AllocationStateObserver(fragment, 1));
                }
            }
        }else{
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Allocation allocation = fragment.getViewModel().currentAllocation;
            if (allocation != null){
                OrdersViewModel orderViewModel = fragment.getViewModel();
                Integer id = allocation.getId();
                if (id!= null) {
                    MutableLiveData liveData = new MutableLiveData<>(new Resource(Resource.Status.LOADING, "loading"));
                    BaseViewModel.launchIo(orderViewModel, new AcceptAllocationCoroutine(orderViewModel, id.intValue(), liveData, null));
                    liveData.observe(fragment, new AllocationStateObserver(fragment, 2));
                }
            }
        }
    }

    public ActionClickListener(AllocationDialog fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }
}
