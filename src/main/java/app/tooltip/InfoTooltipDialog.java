/*
 * Shows text in a dialog placed just under a given anchor view. The placement happens in onStart,
 * after the dialog window exists, by reading the anchor's screen position and moving the window
 * there.
 */
package app.tooltip;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import delivery.brisk.android.R;

/**
 * A small dialog that shows text just below its anchor view; a tap anywhere closes it.
 */
public final class InfoTooltipDialog extends DialogFragment {
    public final View anchor;
    public final String text;

    public InfoTooltipDialog(View anchor, String text) {
        this.anchor = anchor;
        this.text = text;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_info_tooltip, container, false);
        ((TextView) view.findViewById(R.id.tooltipText)).setText(text);
        // The listener is on the inflated root view, so a tap on the tooltip's content closes it.
        view.setOnClickListener(clicked -> dismiss());
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog() is null when the fragment shows no dialog, and then nothing is moved.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            // With TOP|START gravity, x and y are offsets from the top-left corner. An anchor at
            // (40, 300) that is 50 tall puts the tooltip at x 40, y 350.
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            params.y = location[1] + anchor.getHeight();
            window.setAttributes(params);
        }
    }
}
