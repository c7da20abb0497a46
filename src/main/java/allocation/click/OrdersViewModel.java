/*
 * Holds the OrdersService that the fetch, history, reject and task-update actions reach through
 * their this$0 field, plus a public mutable currentAllocation.
 */
package allocation.click;

import app.base.BaseViewModel;

import services.OrdersService;

import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.models.Allocation;

public final class OrdersViewModel extends BaseViewModel {
    public Allocation currentAllocation;
    public final OrdersService ordersService;

    public OrdersViewModel(AndroidApp app, OrdersService ordersService) {
        super(app);
        this.ordersService = ordersService;
    }
}
