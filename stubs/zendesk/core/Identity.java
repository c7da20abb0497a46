// Stand-in for the Zendesk SDK's Identity (SDK not served): who the end user is.
package zendesk.core;

public interface Identity {
}
