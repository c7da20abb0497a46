// Stand-in for the Zendesk SDK's Request (SDK not served): a support ticket.
package zendesk.support;

import java.util.Date;

public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final Date createdAt;
    private Date updatedAt;

    Request(String id, String subject, String description, Date createdAt) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.createdAt = createdAt;
        this.updatedAt = createdAt;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    /** No agent works on the stand-in's tickets, so each stays new. */
    public RequestStatus getStatus() {
        return RequestStatus.New;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
