package support.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import zaad.brisk.android.ui.support.ZenDeskChatActivity;

/**
 * Runs after each upload finishes. state.element is the next index to upload. With 3 attachments, it
 * uploads 1 and 2, and at 3 it sends the message with the collected tokens. A null list sends
 * at once.
 */
public final class NextAttachmentUploader extends Lambda implements
        Function0 {
    public final ZenDeskChatActivity activity;
    public final Ref.IntRef state;

    public NextAttachmentUploader(Ref.IntRef state, ZenDeskChatActivity activity) {
        super(0);
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Ref.IntRef state = this.state;
        int index = state.element;
        ZenDeskChatActivity activity = this.activity;
        List<String> currentList = activity.attachments.getValue();
        if (index < (currentList == null ? 0 : currentList.size())) {
            int current = state.element;
            Ref.IntRef state2 = new Ref.IntRef();
            state2.element = current + 1;
            int uploadIndex = state.element;
            activity.attachmentUploader.invoke(Integer.valueOf(uploadIndex), new NextAttachmentUploader(state2, activity));
        } else {
            activity.sendMessage(activity.attachmentTokens);
        }
        return Unit.INSTANCE;
    }
}
