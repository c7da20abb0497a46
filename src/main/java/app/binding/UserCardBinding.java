/*
 * Holds the views of a user card, namely a delete button, a profile image, and mobile, email and
 * name text views, plus the bound user. The constructor only stores the views, and a subclass
 * implements setUser to keep the user and schedule the views to be refreshed.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import zaad.brisk.android.models.captian.User;

public abstract class UserCardBinding extends ViewDataBinding {
    @NonNull
    public final TextView mobileText;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Button deleteButton;
    public User mUser;

    public UserCardBinding(Object _bindingComponent, View _root, Button deleteButton, ImageView profileImage, TextView mobileText, TextView emailText, TextView nameText) {
        super(_bindingComponent, _root, 0);
        this.deleteButton = deleteButton;
        this.profileImage = profileImage;
        this.mobileText = mobileText;
        this.emailText = emailText;
        this.nameText = nameText;
    }

    public abstract void setUser(@Nullable User user);
}
