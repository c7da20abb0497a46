// Stand-in for the Zendesk SDK's ErrorResponse (SDK not served): why a Zendesk call failed.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();

    int getStatus();
}
