/*
 * Logs the outcome of a Zendesk request with no result under the ZENDESK tag.
 */
package app.dialogs;

import app.logging.AppLog;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public final class ZendeskVoidCallback extends ZendeskCallback<Void> {

    @Override
    public final void onSuccess(Void response) {
        // A Void argument can only be null, so String.valueOf logs the text "null" to mark
        // success.
        AppLog.log("ZENDESK", String.valueOf(response));
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        AppLog.log("ZENDESK", errorResponse.getReason());
    }
}
