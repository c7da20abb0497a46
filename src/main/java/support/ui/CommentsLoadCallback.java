package support.ui;

import android.view.View;
import android.widget.LinearLayout;

import delivery.brisk.android.R;

import java.util.List;

import zaad.brisk.android.ui.support.ZenDeskChatActivity;

import zendesk.support.CommentResponse;
import zendesk.support.CommentsResponse;

/**
 * Fills the chat list from the loaded comments.
 */
public final class CommentsLoadCallback extends i9.d_2 {
    public CommentsLoadCallback(ZenDeskChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        CommentsResponse commentsResponse = (CommentsResponse) obj;
        // A null response or a null comment list changes nothing and leaves loading shown.
        if (commentsResponse != null) {
            List<CommentResponse> comments = commentsResponse.getComments();
            if (comments != null) {
                LinearLayout emptyView = (LinearLayout) activity.findCachedView(R.id.emptyView);
                ya.g_2.e(emptyView, "emptyView");
                // The empty view is shown only for an empty list.
                emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
                activity.chatAdapter.setItems(comments);
                activity.hideLoading();
            }
        }
    }

    @Override
    public final void onError(i9.a_2 errorResponse) {
        activity.hideLoading();
    }

    public final ZenDeskChatActivity activity;
}
