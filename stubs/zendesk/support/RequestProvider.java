// Stand-in for the Zendesk SDK's RequestProvider (SDK not served): the end user's requests and their
// comments, kept by SupportStore, answered through the callbacks on the main thread.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

public class RequestProvider {
    RequestProvider() {
    }

    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        SupportStore.answer(callback, SupportStore.requests(), null, 0);
    }

    public void getComments(String requestId, ZendeskCallback<CommentsResponse> callback) {
        List<CommentResponse> comments = SupportStore.comments(requestId);
        SupportStore.answer(callback, comments != null ? new CommentsResponse(comments) : null,
                comments != null ? null : "Request " + requestId + " not found", 404);
    }

    public void addComment(String requestId, EndUserComment comment, ZendeskCallback<Comment> callback) {
        CommentResponse added;
        try {
            added = SupportStore.comment(requestId, comment.getValue(), comment.getAttachments());
        } catch (IllegalArgumentException e) {
            SupportStore.answer(callback, null, e.getMessage(), 422);
            return;
        }
        SupportStore.answer(callback, added != null ? new Comment(added) : null,
                added != null ? null : "Request " + requestId + " not found", 404);
    }
}
