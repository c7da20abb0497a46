/*
 * Keeps the chat send button's enabled state in step with the message field, checking it again
 * after every text change. The before-change and on-change callbacks do nothing.
 */
package support.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import delivery.brisk.android.R;

import kotlin.text.StringsKt;

import zaad.brisk.android.ui.support.ZenDeskChatActivity;

public final class MessageTextWatcher implements TextWatcher {
    public final ZenDeskChatActivity activity;

    public MessageTextWatcher(ZenDeskChatActivity zenDeskChatActivity) {
        this.activity = zenDeskChatActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The button is looked up through the activity's view cache on every change rather than
        // kept in a field.
        ImageButton btnSend = (ImageButton) activity.findCachedView(R.id.btnSend);
        boolean enabled = false;
        // Send is enabled only when the text, after trimming, still has characters. A null editable
        // disables it.
        if (editable != null && StringsKt.trim(editable.toString()).toString().length() > 0) {
            enabled = true;
        }
        // Whitespace-only text such as three spaces trims to length 0 and disables the button.
        btnSend.setEnabled(enabled);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
