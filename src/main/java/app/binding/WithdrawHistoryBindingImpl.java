/*
 * Shows a withdrawal history entry as a formatted date, a refusal reason, a status name, and a
 * status icon whose drawable level and background tint follow the status. The refusal text's
 * visibility follows a success flag. setSuccess sets bit 1, setHistory bit 2 and invalidateAll bit
 * 4, each under the lock before a rebind request. executeBindings takes and clears the bits and
 * recomputes only the parts whose inputs changed.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import app.dialogs.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import zaad.brisk.android.models.WithdrawHistory;
import zaad.brisk.android.models.WithdrawStatus;

public final class WithdrawHistoryBindingImpl extends WithdrawHistoryBinding {

    /**
     * Maps the view with id view to slot 5 of the six-slot array, and the constructor passes that
     * slot to the parent as the status bar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Refusal reason view, kept here because the parent constructor does not take it.
     */
    public final TextView refusalText;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.view, 5);
    }

    public WithdrawHistoryBindingImpl(View root, androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private WithdrawHistoryBindingImpl(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        super(component, root,
                (TextView) bindings[2],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (View) bindings[5]);

        mDirtyFlags = -1L;

        dateText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        refusalText = (TextView) bindings[4];
        refusalText.setTag(null);
        statusIcon.setTag(null);
        statusText.setTag(null);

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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // Writes the bound values to the views
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        Boolean success = mSuccess;
        WithdrawHistory history = mHistory;

        // Mask 5 is success or rebind-all. setSuccess(true) gives flags 1, so 1 & 5 = 1 recomputes
        // the visibility while 1 & 6 = 0 skips the history views.
        long dirtyFlags = flags & 5L;
        int refusalVisibility = View.VISIBLE;

        if (dirtyFlags != 0L) {
            // A null success counts as false, which makes the refusal text GONE. True makes it
            // VISIBLE.
            boolean isSuccess = (success == null) ? false : success.booleanValue();

            if (dirtyFlags != 0L) {
                flags |= isSuccess ? 16L : 8L;
            }

            refusalVisibility = isSuccess ? View.VISIBLE : View.GONE;
        }

        // Mask 6 is history or rebind-all. The bits 8 and 16 ORed above fall outside both masks 5
        // and 6, so they change neither test.
        long dataFlags = flags & 6L;

        String date = null;
        String refusal = null;
        String statusDisplay = null;
        WithdrawStatus statusEnum = null;
        int colorInt = 0;

        if (dataFlags != 0L) {
            Date createdAt = null;
            String colorStr = null;
            if (history != null) {
                refusal = history.getRefusalReason();
                statusDisplay = history.getStatusDisplayName();
                statusEnum = history.getStatus();
                createdAt = history.getCreatedAt();
                colorStr = history.getStatusColor();
            }
            date = AppExtensionsKt.formatDateTime(createdAt);
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named color, and throws
            // IllegalArgumentException for other strings.
            colorInt = Color.parseColor(colorStr);
        }

        if (dataFlags != 0L) {
            TextViewBindingAdapter.setText(dateText, date);
            TextViewBindingAdapter.setText(refusalText, refusal);

            ImageView iconView = statusIcon;
            Intrinsics.checkNotNullParameter(iconView, "imageView");
            // The status ordinal selects the drawable level
            int level = (statusEnum != null) ? statusEnum.ordinal() : 0;
            // A null status uses level 0. The level is set on the drawable the icon already holds,
            // so the icon needs a drawable before this runs.
            iconView.getDrawable().setLevel(level);

            TextViewBindingAdapter.setText(statusText, statusDisplay);

            // Background tint lists exist only from API 21, so on older builds the icon's
            // background stays untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                statusIcon.setBackgroundTintList(ColorStateList.valueOf(colorInt));
            }
        }

        if ((flags & 5L) != 0L) {
            refusalText.setVisibility(refusalVisibility);
        }
    }

    @Override
    public final void setSuccess(@Nullable Boolean success) {
        this.mSuccess = success;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setHistory(@Nullable WithdrawHistory history) {
        this.mHistory = history;
        synchronized (this) {
            mDirtyFlags |= 2L;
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
