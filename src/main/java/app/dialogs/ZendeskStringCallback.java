/*
 * Logs the result of a Zendesk request under the ZENDESK tag: the response text on success and the
 * error reason on failure.
 */
package app.dialogs;

import app.logging.AppLog;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public final class ZendeskStringCallback extends ZendeskCallback<String> {
    @Override
    public final void onSuccess(String response) {
        AppLog.log("ZENDESK", response);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        AppLog.log("ZENDESK", errorResponse.getReason());
    }
}
