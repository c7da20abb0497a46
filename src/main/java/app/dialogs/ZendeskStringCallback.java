package app.dialogs;

import app.logging.AppLog;

import app.zendesk.ErrorResponse;
import app.zendesk.ZendeskCallback;

public final class ZendeskStringCallback extends ZendeskCallback {
    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        AppLog.log("ZENDESK", result, null, 12);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // Errors are only logged, never rethrown.
        AppLog.log("ZENDESK", errorResponse.g(), null, 12);
    }
}
