/*
 * Click handler for the chat screen, selected by kind. Kind 0 launches the image cropper with
 * guidelines on and no source image, expecting a result under the activity's request_code. Kind 2
 * calls createTicket with the activity's action id, the composer text, the collected
 * attachmentTokens and the order id from the intent, and observes it with ChatStateObserver kind
 * 1. Other kinds show loading. They then either send at once when the attachment list is empty or
 * start the chained upload that NextAttachmentUploader continues.
 */
package support.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

import delivery.brisk.android.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import support.SupportViewModel;

import zaad.brisk.android.models.Action;
import zaad.brisk.android.ui.support.ZenDeskChatActivity;

/**
 * kind 0 opens the image cropper. Any other kind sends the composed message.
 * Kind 2, once the attachments are uploaded, creates the new ticket.
 */
public final class ChatClickListener implements View.OnClickListener {
    public final int kind;
    public final ZenDeskChatActivity activity;

    public ChatClickListener(ZenDeskChatActivity zenDeskChatActivity, int kind) {
        this.kind = kind;
        this.activity = zenDeskChatActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        final ZenDeskChatActivity zenDeskChatActivity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(zenDeskChatActivity, "this$0");
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                // The intent is built by hand with the cropper's extra keys, with source and
                // options packed into a single bundle extra.
                Intent intent = new Intent();
                intent.setClass(zenDeskChatActivity, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                zenDeskChatActivity.startActivityForResult(intent, ZenDeskChatActivity.request_code);
                break;
            default:
                Intrinsics.checkNotNullParameter(zenDeskChatActivity, "this$0");
                Action action = zenDeskChatActivity.action;
                LiveData liveData = zenDeskChatActivity.attachments;
                if (kind == 2) {
                    SupportViewModel viewModel = zenDeskChatActivity.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // A null action sends a null action id rather than failing.
                    Integer actionId = action != null ? action.getId() : null;
                    String message = ((EditText) zenDeskChatActivity.findCachedView(R.id.etMessage)).getText().toString();
                    List list = zenDeskChatActivity.attachmentTokens;
                    // -1 is the default when the intent has no orderId, and it maps to null so the
                    // ticket carries no order.
                    int intExtra = zenDeskChatActivity.getIntent().getIntExtra("orderId", -1);
                    viewModel.createTicket(actionId, message, list, intExtra != -1 ? Integer.valueOf(intExtra) : null)
                            .observe(zenDeskChatActivity, new ChatStateObserver(zenDeskChatActivity, 1));
                    break;
                } else {
                    zenDeskChatActivity.showLoading();
                    // The list is read once from the LiveData's current value.
                    List list2 = (List) liveData.getValue();
                    // Only a non-null empty list sends at once. A null value is not treated as
                    // empty and falls through to the upload chain, which starts at index 0.
                    if (list2 != null && list2.isEmpty()) {
                        zenDeskChatActivity.sendMessage(null);
                        break;
                    } else {
                        // Attachments are uploaded one by one before the message is sent.
                        Ref.IntRef counter = new Ref.IntRef();
                        // Starts at 1 because index 0 is uploaded right here. Each NextAttachmentUploader then
                        // moves on to the next index.
                        counter.element = 1;
                        zenDeskChatActivity.attachmentUploader.invoke(0, new NextAttachmentUploader(counter, zenDeskChatActivity));
                        break;
                    }
                }
        }
    }
}
