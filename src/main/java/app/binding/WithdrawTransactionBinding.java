/*
 * Holds the views of a withdrawal transaction item, namely an icon, an action button, a status
 * icon, and title, subtitle, date, reference and balance text views, plus the bound withdrawal
 * transaction. The constructor stores the views by position, and five of them share the TextView
 * type, so swapping two arguments compiles but binds the wrong views. The view fields are final
 * and stay fixed for the binding's life. A subclass implements setTransaction to keep the
 * transaction and schedule the views to be refreshed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import zaad.brisk.android.models.WithdrawTransaction;

public abstract class WithdrawTransactionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView referenceText;

    @NonNull
    public final TextView balanceText;

    public WithdrawTransaction mTransaction;

    public WithdrawTransactionBinding(Object _bindingComponent, View _root, AppCompatImageView iconImage, MaterialButton actionButton, ImageView statusIcon, TextView titleText, TextView subtitleText, TextView dateText, TextView referenceText, TextView balanceText) {

        super(_bindingComponent, _root, 0);
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.referenceText = referenceText;
        this.balanceText = balanceText;
    }

    public abstract void setTransaction(@Nullable WithdrawTransaction withdrawTransaction);
}
