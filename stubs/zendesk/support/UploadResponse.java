// Stand-in for the Zendesk SDK's UploadResponse (SDK not served): the token that names an upload in a
// comment.
package zendesk.support;

public class UploadResponse {
    private final String token;
    private final Attachment attachment;

    UploadResponse(String token, Attachment attachment) {
        this.token = token;
        this.attachment = attachment;
    }

    public String getToken() {
        return token;
    }

    public Attachment getAttachment() {
        return attachment;
    }
}
