package support.ui;

import java.util.List;

import ya.q_2;

import zaad.brisk.android.ui.support.ZenDeskChatActivity;

/**
 * Runs after each upload finishes. state.q is the next index to upload. With 3 attachments, it
 * uploads 1 and 2, and at q = 3 it sends the message with the collected tokens. A null list sends
 * at once.
 */
public final class PageLoader extends ya.h implements
        xa.a_2 {
    public final ZenDeskChatActivity activity;
    public final q_2 state;

    public PageLoader(q_2 state, ZenDeskChatActivity activity) {
        super(0);
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object e() {
        q_2 state = this.state;
        int index = state.q;
        ZenDeskChatActivity activity = this.activity;
        List<String> currentList = activity.attachments.getValue();
        if (index < (currentList == null ? 0 : currentList.size())) {
            int current = state.q;
            q_2 state2 = new q_2();
            state2.q = current + 1;
            int uploadIndex = state.q;
            activity.attachmentUploader.upload(Integer.valueOf(uploadIndex), new PageLoader(state2, activity));
        } else {
            activity.sendMessage(activity.attachmentTokens);
        }
        return na.h.a;
    }
}
