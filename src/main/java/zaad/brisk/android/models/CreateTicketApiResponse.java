/*
 * Holds the server's reply to a new ticket, which is its id.
 */
package zaad.brisk.android.models;

public final class CreateTicketApiResponse {

    private Integer id;

    public final Integer getId() {
        return this.id;
    }
}
