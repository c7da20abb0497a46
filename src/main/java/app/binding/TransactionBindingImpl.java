/*
 * Shows a transaction as an amount followed by a language name, a formatted date and time, a type
 * title, and an optional note with a divider. setLanguage sets bit 1, setTransaction bit 2 and
 * invalidateAll bit 4, each under the object lock before a rebind request. executeBindings takes
 * and clears those bits. It rebuilds the amount on any set bit, and rebuilds the date, type and
 * note only when the transaction or rebind-all bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import androidx.databinding.adapters.TextViewBindingAdapter;
import delivery.brisk.android.R;
import app.dialogs.AppExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import zaad.brisk.android.models.Language;
import zaad.brisk.android.models.Transaction;

public final class TransactionBindingImpl extends TransactionBinding {
    /**
     * Maps the view with id root to slot 6 of the seven-slot array, and the constructor passes
     * slot 6 to the parent as the content layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Separator whose visibility follows the note's: both are hidden when there is no note.
     */
    public final View divider;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.root, 6);
    }

    public TransactionBindingImpl(View root, androidx.databinding.DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once from the layout
    private TransactionBindingImpl(View root, androidx.databinding.DataBindingComponent component, Object[] bindings) {
        super(component, root,
                (TextView) bindings[4],
                (ConstraintLayout) bindings[6],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[5]);
        mDirtyFlags = -1L;

        ((FrameLayout) bindings[0]).setTag(null);
        divider = (View) bindings[3];
        // The divider is not a parameter of the parent constructor, so this class keeps its own
        // reference.
        divider.setTag(null);

        noteText.setTag(null);
        dateText.setTag(null);
        typeText.setTag(null);
        amountText.setTag(null);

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
            this.mDirtyFlags = 4L;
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

        Language language = this.mLanguage;
        Transaction transaction = this.mTransaction;
        // Mask 7 covers all three bits. The amount text depends on both the language and the
        // transaction, so any change rebuilds it.
        long dirtyFlags = flags & 7L;
        String noteValue = null;
        Date createdAt = null;
        int visibility = View.VISIBLE;
        String languageName = null;
        String transactionType = null;
        String joinedAmount = null;
        String dateTime = null;

        if (dirtyFlags != 0L) {
            if (language != null) {
                languageName = language.getLocalizedName();
            }

            Float amount = null;
            if (transaction != null) {
                amount = transaction.getAmount();
            }

            // A null transaction or a null amount is formatted as 0.0.
            float safeAmount = 0.0F;
            if (amount != null) {
                safeAmount = amount;
            }

            String formattedAmount = AppExtensionsKt.formatTwoDecimals(safeAmount).concat(" ");
            joinedAmount = Intrinsics.stringPlus(formattedAmount, languageName);

            // Date, type and note depend only on the transaction. A language change alone gives
            // flags 1, and 1 & 6 = 0, so this block and the matching view writes are skipped and
            // those views keep their text.
            if ((flags & 6L) != 0L) {
                if (transaction != null) {
                    createdAt = transaction.getCreatedAt();
                    transactionType = transaction.getTransactionTypeTitle();
                    noteValue = transaction.getNote();
                }

                dateTime = AppExtensionsKt.formatDateTime(createdAt);

                boolean hasNote = noteValue != null;

                if ((dirtyFlags & 6L) != 0L) {
                    flags |= hasNote ? 16L : 8L;
                }

                // A missing note sets GONE, so the note and the divider take no space. A present
                // note keeps the default VISIBLE.
                if (!hasNote) {
                    visibility = View.GONE;
                }
            }
        }

        // The bits ORed in above are 8 and 16, which lie outside mask 6, so this test still
        // depends only on the transaction and rebind-all bits.
        if ((6L & flags) != 0L) {
            this.divider.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.noteText, noteValue);
            this.noteText.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.dateText, dateTime);
            TextViewBindingAdapter.setText(this.typeText, transactionType);
        }

        if (dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.amountText, joinedAmount);
        }
    }

    @Override
    public final void setLanguage(Language language) {
        this.mLanguage = language;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setTransaction(Transaction transaction) {
        this.mTransaction = transaction;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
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
