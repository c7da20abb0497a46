// Stand-in for the Zendesk Guide SDK's ArticleItem (SDK not served): named only by the first commit's
// zendesk/support/guide interfaces, which nothing calls.
package zendesk.support;

public class ArticleItem implements HelpItem {
}
