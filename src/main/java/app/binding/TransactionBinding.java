/*
 * Holds the views of a transaction item, namely note, date, type and amount text views inside a
 * content layout, plus the bound language and transaction. The constructor only stores the views,
 * and subclasses implement the two setters to keep each value and schedule the views to be
 * refreshed.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.Transaction;

public abstract class TransactionBinding extends ViewDataBinding {
    @NonNull
    public final TextView noteText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView amountText;
    /**
     * Its localized name is appended after the amount in the implementation.
     */
    public Language mLanguage;
    public Transaction mTransaction;

    public TransactionBinding(Object _bindingComponent, View _root, TextView noteText, ConstraintLayout contentLayout, TextView dateText, TextView typeText, TextView amountText) {
        super(_bindingComponent, _root, 0);
        this.noteText = noteText;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.typeText = typeText;
        this.amountText = amountText;
    }

    public abstract void setLanguage(@Nullable Language language);

    public abstract void setTransaction(@Nullable Transaction transaction);
}
