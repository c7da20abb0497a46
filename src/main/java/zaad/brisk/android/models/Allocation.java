package zaad.brisk.android.models;

/**
 * An offer of an order to the captain, open for the order's allocation window.
 */
public final class Allocation {

    private Integer id;
    private Order order;

    public final Integer getId() {
        return this.id;
    }

    public final Order getOrder() {
        return this.order;
    }
}
