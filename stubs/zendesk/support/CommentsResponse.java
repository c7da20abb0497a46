// Stand-in for the Zendesk SDK's CommentsResponse (SDK not served): a request's comments, newest first.
package zendesk.support;

import java.util.List;

public class CommentsResponse {
    private final List<CommentResponse> comments;

    CommentsResponse(List<CommentResponse> comments) {
        this.comments = comments;
    }

    public List<CommentResponse> getComments() {
        return comments;
    }
}
