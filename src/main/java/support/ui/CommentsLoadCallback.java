/*
 * Handles the result of a comments request for the chat activity. On success it shows or hides the
 * empty view by whether the list is empty, replaces the chat adapter's items and hides loading. On
 * error it only hides loading.
 */
package support.ui;

import android.view.View;
import android.widget.LinearLayout;

import delivery.brisk.android.R;

import java.util.List;

import zaad.brisk.android.ui.support.ZenDeskChatActivity;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import kotlin.jvm.internal.Intrinsics;

import zendesk.support.CommentResponse;
import zendesk.support.CommentsResponse;

public final class CommentsLoadCallback extends ZendeskCallback {
    public CommentsLoadCallback(ZenDeskChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        CommentsResponse commentsResponse = (CommentsResponse) obj;
        // A null response or null comment list returns without dismissing loading, so the
        // indicator stays visible.
        if (commentsResponse != null) {
            List<CommentResponse> comments = commentsResponse.getComments();
            if (comments != null) {
                LinearLayout emptyView = (LinearLayout) activity.findCachedView(R.id.emptyView);
                Intrinsics.checkNotNullExpressionValue(emptyView, "emptyView");
                emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                activity.chatAdapter.replaceItems(comments);
                activity.dismissLoading();
            }
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        activity.dismissLoading();
    }

    /**
     * The activity whose views and adapter are updated, set once in the constructor.
     */
    public final ZenDeskChatActivity activity;
}
