package app.base;

import androidx.lifecycle.s_2;

import app.data.Resource;

import app.network.ApiResponse;

import app.services.OrdersService;

import gb.v_2;

import zaad.brisk.android.models.Allocation;

/**
 * Subscribes to the allocations request and returns at once. Results reach liveData later, through
 * the two handlers.
 */
@sa.e(c = "zaad.brisk.android.base.BaseActivity$fetchAllocations$1$1", f = "BaseActivity.kt", l = {}, m = "invokeSuspend")
public final class AllocationsLoader extends sa.g_2 implements xa.p_2 {
    public final BaseActivity activity;
    public final s_2<Resource<ApiResponse<Allocation>>> liveData;

    public AllocationsLoader(BaseActivity activity, s_2<Resource<ApiResponse<Allocation>>> liveData, qa.d_2<? super AllocationsLoader> continuation) {
        super(continuation);
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public final qa.d_2<na.h> e(Object value, qa.d_2<?> continuation) {
        return (qa.d_2<na.h>) (qa.d_2) new AllocationsLoader(activity, liveData, (qa.d_2) continuation);
    }

    @Override
    public final Object d(Object scope, Object continuation) {
        return ((AllocationsLoader) e((v_2) scope, (qa.d_2) continuation)).g(na.h.a);
    }

    @Override
    public final Object g(Object result) {
        d4.a_2.H0(result);
        BaseActivity baseActivity = activity;
        OrdersService ordersService = baseActivity.ordersService;
        // A null ordersService goes to l with the property name. The throw null after it ends the
        // method if l returns.
        if (ordersService != null) {
            m9.l_2 allocations = ordersService.getAllocations();
            s_2<Resource<ApiResponse<Allocation>>> allocationsLiveData = liveData;
            // Kind 0 expects each success value to be an ApiResponse.
            LiveDataPoster liveDataPoster = new LiveDataPoster(allocationsLiveData, 0);
            // The second handler gets the same liveData and the activity, so both outcomes target
            // one observer.
            k3.k_2 errorPoster = new k3.k_2(6, allocationsLiveData, baseActivity);
            allocations.getClass();
            allocations.a(new w9.e<>(liveDataPoster, errorPoster));
            return na.h.a;
        }
        ya.g_2.l("ordersService");
        throw null;
    }
}
