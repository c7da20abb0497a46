// Stand-in for the Zendesk Guide SDK's HelpItem (SDK not served): named only by the first commit's
// zendesk/support/guide interfaces, which nothing calls.
package zendesk.support;

public interface HelpItem {
}
