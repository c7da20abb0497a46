/*
 * Shows a user's name, email, mobile number and profile picture on a card. setUser stores the user
 * and sets bit 1, invalidateAll sets bit 2, and both request a rebind. executeBindings takes and
 * clears the bits under the lock and, if either is set, reads the user's fields and writes them.
 * The picture is loaded with Glide as a bitmap into a CircleImageTarget around the profile image,
 * with a fallback drawable for a null model.
 */
package app.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.util.List;
import java.util.Map;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.dialogs.CircleImageTarget;
import com.bumptech.glide.load.model.GlideUrl;
import kotlin.text.StringsKt;
import com.bumptech.glide.load.model.LazyHeaders;
import kotlin.jvm.internal.Intrinsics;
import zaad.brisk.android.models.Image;
import zaad.brisk.android.models.captian.User;
import zaad.brisk.android.models.captian.UserMobile;

public final class UserCardBindingImpl extends UserCardBinding {
    /**
     * Places the three cards, three text views and the delete button at slots 5 to 11 of the
     * twelve-slot array. Slots 1 to 4 are the bound image and text views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.cardView3, 5);
        sViewsWithIds.put(R.id.cardView5, 6);
        sViewsWithIds.put(R.id.cardView4, 7);
        sViewsWithIds.put(R.id.textView7, 8);
        sViewsWithIds.put(R.id.textView14, 9);
        sViewsWithIds.put(R.id.textView17, 10);
        sViewsWithIds.put(R.id.delete, 11);
    }

    public UserCardBindingImpl(View root, androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 12, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private UserCardBindingImpl(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        // Parent parameter order is button 11, image 1, mobile 4, email 3, name 2. Swapping
        // indexes would bind the wrong views.
        super(component, root,
                (Button) bindings[11], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // invalidateAll() below overwrites this with 2 before the constructor returns.
        mDirtyFlags = -1L;
        CardView cardView3 = (CardView) bindings[5];
        CardView cardView4 = (CardView) bindings[7];
        CardView cardView5 = (CardView) bindings[6];
        TextView textView14 = (TextView) bindings[9];
        TextView textView17 = (TextView) bindings[10];
        TextView textView7 = (TextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        profileImage.setTag(null);
        mobileText.setTag(null);
        emailText.setTag(null);
        nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Whether any binding is still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    // Marks all bindings dirty
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Writes the bound values to the views
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        User user = this.mUser;

        String mobileNumber = null;
        String profileUrl = null;
        String email = null;
        String displayName = null;
        long dirtyFlags = flags & 3L;
        // Typed Object because it holds either the plain URL string or a GlideUrl built below. It
        // stays null when the user or the picture is missing.
        Object glideUrl = null;
        if (dirtyFlags != 0L) {
            Image profilePicture = null;
            UserMobile userMobile = null;
            // A null user leaves every field null, so the texts are written with null and the
            // image request gets a null model.
            if (user != null) {
                displayName = user.getName();
                email = user.getEmail();
                profilePicture = user.getProfilePicture();
                userMobile = user.getUserMobile();
            }
            if (profilePicture != null) {
                profileUrl = profilePicture.getUrl();
                glideUrl = profileUrl;
            }
            if (userMobile != null) {
                mobileNumber = userMobile.getMobileNumber();
            }
        }
        if (dirtyFlags != 0L) {
            ImageView target = this.profileImage;
            // Kotlin's non-null check, which throws naming imageView if the view were null.
            Intrinsics.checkNotNullParameter(target, "imageView");
            RequestBuilder<Bitmap> glideManager = Glide.with(target.getContext()).asBitmap();
            // URLs containing "placehold" are loaded together with request headers
            if (glideUrl != null && StringsKt.contains(profileUrl, "placehold", false)) {
                if (glideUrl == null) {
                    profileUrl = "";
                    glideUrl = profileUrl;
                }
                // The builder gets no entries, so the GlideUrl carries an empty header set. The
                // match on placehold above is case-sensitive because ignoreCase is false.
                LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                LazyHeaders headers = headersBuilder.build();
                glideUrl = new GlideUrl(profileUrl, headers);
            }
            // Glide shows the fallback drawable when the model is null, for example when the user
            // has no profile picture. The bitmap goes to a CircleImageTarget wrapping the profile
            // image.
            RequestBuilder<Bitmap> appRequest = glideManager.load(glideUrl);
            appRequest.fallback(R.drawable.fallback_image_drawable).into(new CircleImageTarget(target));
            TextViewBindingAdapter.setText(this.mobileText, mobileNumber);
            TextViewBindingAdapter.setText(this.emailText, email);
            TextViewBindingAdapter.setText(this.nameText, displayName);
        }
    }

    @Override
    public final void setUser(User user) {
        this.mUser = user;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The app sets this binding's variables through their setters; no BR id names one.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
