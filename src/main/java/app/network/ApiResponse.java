package app.network;

import java.util.List;

/**
 * One page of a list the server sends.
 */
public final class ApiResponse<T> {

    public List<T> items;

    /** How many pages the query has; pages are numbered from 0, so page totalPages - 1 is the last. */
    public int totalPages;
}
