package app.dialogs;

import app.logging.AppLog;

import app.zendesk.ErrorResponse;
import app.zendesk.ZendeskCallback;

public final class ZendeskVoidCallback extends ZendeskCallback {

    @Override
    public final void onSuccess(Object response) {
        // A Void response can only be null, so the log text is always "null".
        Void voidResponse = (Void) response;
        AppLog.log("ZENDESK", String.valueOf(voidResponse), null, 12);
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // Errors are only logged, never rethrown.
        AppLog.log("ZENDESK", errorResponse.g(), null, 12);
    }
}
