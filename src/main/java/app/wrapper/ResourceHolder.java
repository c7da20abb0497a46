/*
 * Mutable holder for a single Resource reference, which stays null until it is assigned.
 */
package app.wrapper;

import data.Resource;

public final class ResourceHolder {
    public Resource resource;
}
