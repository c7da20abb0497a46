/*
 * Shows a list of attachments as image rows inflated from row_attachent, each with a delete
 * button. Each item is a string handed to AppExtensionsKt.loadImage. Each row's delete button gets
 * a RowClickListener built from this adapter and the row position. OnDeleteClickListener takes a
 * position, matching what is passed to that listener.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.bank.RowClickListener;
import app.base.ItemListAdapter;
import app.dialogs.AppExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import delivery.brisk.android.R;

public final class AttachmentsAdapter extends ItemListAdapter {
    /**
     * Set once in the constructor, which rejects null.
     */
    public final OnDeleteClickListener callback;

    public static final class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public AttachmentViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(attachmentViewHolder, "holder");
        // Each bind attaches a new RowClickListener carrying the current position, replacing the
        // one from an earlier bind, so a recycled row does not keep its old position.
        View view = attachmentViewHolder.itemView;
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView, "image");
        // The item is cast to String, so the list must hold strings.
        AppExtensionsKt.loadImage(imageView, (String) this.items.get(i));
        ((ImageButton) view.findViewById(R.id.btnDeleteSelection)).setOnClickListener(new RowClickListener(this, i, 4));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new AttachmentViewHolder(AppExtensionsKt.inflateLayout(viewGroup, R.layout.row_attachent));
    }

    public AttachmentsAdapter(OnDeleteClickListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
}
