// Stand-in for the Zendesk SDK's EndUserComment (SDK not served): a comment to add, with upload tokens.
package zendesk.support;

import java.util.List;

public class EndUserComment {
    private String value;
    private List<String> attachments;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}
