/*
 * Observes two LiveData streams for the chat activity, chosen by kind. Kind 0 receives the
 * attachment list and passes it to the attachment adapter. Any other kind receives a Resource from
 * ticket creation and drives the loading indicator. On success it records the new ticket id as
 * channelId, returns RESULT_OK and finishes the activity.
 */
package support.ui;

import android.app.Activity;
import androidx.lifecycle.Observer;

import delivery.brisk.android.R;

import java.util.List;

import zaad.brisk.android.models.CreateTicketApiResponse;
import zaad.brisk.android.ui.support.ZenDeskChatActivity;

import data.Resource;

import kotlin.jvm.internal.Intrinsics;
import app.dialogs.AppExtensionsKt;

public final class ChatStateObserver implements Observer {
    public final int kind;
    public final ZenDeskChatActivity activity;

    public ChatStateObserver(ZenDeskChatActivity zenDeskChatActivity, int kind) {
        this.kind = kind;
        this.activity = zenDeskChatActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        ZenDeskChatActivity zenDeskChatActivity = this.activity;
        switch (kind) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(zenDeskChatActivity, "this$0");
                // Each change replaces the adapter's items with the whole new list.
                zenDeskChatActivity.attachmentAdapter.replaceItems(list);
                break;
            default:
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(zenDeskChatActivity, "this$0");
                int status = resource.status;
                // ERROR hides loading and shows the message if there is one. SUCCESS is success and
                // LOADING shows loading. Other values do nothing.
                if (status != Resource.Status.ERROR) {
                    if (status != Resource.Status.SUCCESS) {
                        if (status == Resource.Status.LOADING) {
                            zenDeskChatActivity.showLoading();
                            break;
                        }
                    } else {
                        zenDeskChatActivity.dismissLoading();
                        zenDeskChatActivity.clearComposer();
                        CreateTicketApiResponse createTicketApiResponse = (CreateTicketApiResponse) resource.data;
                        // String.valueOf turns a missing response or id into the text "null", so
                        // channelId is never a Java null here.
                        zenDeskChatActivity.channelId = String.valueOf(createTicketApiResponse != null ? createTicketApiResponse.getId() : null);
                        // RESULT_OK is the value the calling fragment's onActivityResult checks
                        // before it finishes its own host activity.
                        zenDeskChatActivity.setResult(Activity.RESULT_OK);
                        zenDeskChatActivity.finish();
                        // The toast is shown after finish() is called, with the finishing activity
                        // as its context.
                        AppExtensionsKt.showToastResource(zenDeskChatActivity, R.string.notified_message);
                        break;
                    }
                } else {
                    zenDeskChatActivity.dismissLoading();
                    String str = resource.message;
                    // An error without a message only hides loading and shows nothing.
                    if (str != null) {
                        AppExtensionsKt.showToastText(zenDeskChatActivity, str);
                        break;
                    }
                }
                break;
        }
    }
}
