/*
 * Holds the views of a withdrawal history item, namely date text, status icon, status text and a
 * status bar view, plus the bound history entry and success flag. The constructor only stores the
 * views, and subclasses implement the two setters to keep each value and schedule the views to be
 * refreshed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.WithdrawHistory;

public abstract class WithdrawHistoryBinding extends ViewDataBinding {

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    public final View statusBar;

    public WithdrawHistory mHistory;

    public Boolean mSuccess;

    public WithdrawHistoryBinding(Object _bindingComponent, View _root, TextView dateText, ImageView statusIcon, TextView statusText, View statusBar) {

        super(_bindingComponent, _root, 0);
        this.dateText = dateText;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.statusBar = statusBar;
    }

    public abstract void setHistory(@Nullable WithdrawHistory withdrawHistory);

    public abstract void setSuccess(@Nullable Boolean success);
}
