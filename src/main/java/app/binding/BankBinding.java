/*
 * Holds the bank layout view and the bound bank and flag-visibility values, and declares the two
 * setters through which a subclass stores each value and schedules the views to be updated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.Bank;

public abstract class BankBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bankLayout;
    public Bank mBank;
    public Boolean mFlagVisible;

    public BankBinding(Object object, View view, LinearLayout bankLayout) {
        super(object, view, 0);
        this.bankLayout = bankLayout;
    }

    public abstract void setBank(@Nullable Bank bank);

    public abstract void setFlagVisible(@Nullable Boolean flagVisible);
}
