package zaad.brisk.android.models;

/**
 * Which ticket types to list: the captain's own, or those about an order.
 */
public enum RootsQueryType {
    CAPTAINS, CAPTAINS_ORDER
}
