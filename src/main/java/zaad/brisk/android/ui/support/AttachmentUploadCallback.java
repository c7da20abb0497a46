package zaad.brisk.android.ui.support;

import app.dialogs.AppExtensionsKt;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.support.UploadResponse;

/**
 * Records the upload token, then runs the caller's success callback; an error closes the loading.
 */
public final class AttachmentUploadCallback extends ZendeskCallback<UploadResponse> {
    public final ZenDeskChatActivity activity;
    public final Function0<Unit> callback;

    public AttachmentUploadCallback(ZenDeskChatActivity activity, Function0<Unit> callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(UploadResponse uploadResponse) {
        // Tokens are added in completion order; a null response adds a null entry.
        this.activity.attachmentTokens.add(uploadResponse != null ? uploadResponse.getToken() : null);
        this.callback.invoke();
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        // On error the success callback never runs: the loading closes, and a toast shows only when
        // a reason is given.
        this.activity.dismissLoading();
        if (errorResponse != null) {
            String reason = errorResponse.getReason();
            if (reason != null) {
                AppExtensionsKt.showToastText(this.activity, reason);
            }
        }
    }
}
