// Stand-in for the Zendesk SDK's RequestStatus (SDK not served): a ticket's state.
package zendesk.support;

public enum RequestStatus {
    New, Open, Pending, Hold, Solved, Closed
}
