package zaad.brisk.android.ui.support;

import app.dialogs.AppExtensionsKt;

import na.h;

import zendesk.support.UploadResponse;

/**
 * Records the upload token, then runs the caller's success callback.
 */
public final class AttachmentUploadCallback extends i9.d_2<UploadResponse> {
    public final ZenDeskChatActivity activity;
    public final xa.a_2<h> callback;

    public AttachmentUploadCallback(ZenDeskChatActivity activity, xa.a_2<h> callback) {
        super();
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(UploadResponse uploadResponse) {
        // Tokens are added in completion order; a null response adds a null entry.
        this.activity.attachmentTokens.add(uploadResponse != null ? uploadResponse.getToken() : null);
        this.callback.e();
    }

    @Override
    public final void onError(i9.a_2 errorResponse) {
        // On error the success callback never runs; a toast shows only when a reason is given.
        if (errorResponse != null) {
            String reason = errorResponse.f();
            if (reason != null) {
                AppExtensionsKt.showToastText(this.activity, reason);
            }
        }
    }
}
