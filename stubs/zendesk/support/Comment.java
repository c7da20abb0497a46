// Stand-in for the Zendesk SDK's Comment (SDK not served): the comment that addComment made.
package zendesk.support;

import java.util.Date;
import java.util.List;

public class Comment {
    private final CommentResponse comment;

    Comment(CommentResponse comment) {
        this.comment = comment;
    }

    public Long getId() {
        return comment.getId();
    }

    public String getBody() {
        return comment.getBody();
    }

    public Long getAuthorId() {
        return comment.getAuthorId();
    }

    public Date getCreatedAt() {
        return comment.getCreatedAt();
    }

    public List<Attachment> getAttachments() {
        return comment.getAttachments();
    }
}
