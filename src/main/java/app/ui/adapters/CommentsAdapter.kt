/*
 * Shows support-ticket comments as chat-style rows, each with a nested RecyclerView of attachment
 * images. While binding a comment, the outer adapter picks one gravity, end for comments whose
 * author matches the last comment's author and start otherwise. It applies that gravity to the
 * row, the message text and the attachment list, and passes it to a fresh AttachmentsAdapter, so
 * images lean the same way as their comment.
 */
package app.ui.adapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.dialogs.inflateLayout
import app.dialogs.loadImage
import app.order.timeline.ItemClickListener
import delivery.brisk.android.R
import zendesk.support.Attachment
import zendesk.support.CommentResponse

class CommentsAdapter : ItemListAdapter<CommentResponse>() {

    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Lists the attachment URLs of one comment; the gravity given at construction is applied to
     * every image row it binds.
     */
    class AttachmentsAdapter(
        val gravity: Int
    ) : ItemListAdapter<String>() {

        class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            with(view.image) {
                loadImage(items[position])
                // The image's parent must be a FrameLayout, or this cast throws.
                layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                    this.gravity = this@AttachmentsAdapter.gravity
                }
            }
            /**
             * A new listener is built on each bind, so it carries the row's current position.
             */
            view.image.setOnClickListener(ItemClickListener(position, 3, view, this))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return AttachmentViewHolder(parent.inflateLayout(R.layout.row_attachent_item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder(parent.inflateLayout(R.layout.row_comments_item))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(items[position]) {
            val view = holder.itemView
            view.tvMsgText.text = body

            // Assigned in both branches below, then shared by the text, the attachment list and
            // the root.
            var gravity: Int
            with(view.root.layoutParams as FrameLayout.LayoutParams) {
                // Comments by the author of the last comment are aligned to the end
                if (authorId == items.last().authorId) {
                    // With authors A, B, A, the last author is A, so rows 0 and 2 get this end
                    // alignment and row 1 gets the start branch.
                    marginStart = view.context.resources.getDimensionPixelOffset(R.dimen.spacing_x_small7x)
                    marginEnd = view.context.resources.getDimensionPixelOffset(R.dimen.spacing_zero)
                    gravity = Gravity.END
                } else {
                    marginStart = view.context.resources.getDimensionPixelOffset(R.dimen.spacing_zero)
                    marginEnd = view.context.resources.getDimensionPixelOffset(R.dimen.spacing_x_small7x)
                    gravity = Gravity.START
                }
                (view.tvMsgText.layoutParams as LinearLayout.LayoutParams).apply {
                    this.gravity = gravity
                }
                (view.attachmentsView.layoutParams as LinearLayout.LayoutParams).apply {
                    this.gravity = gravity
                }
                // Created on every bind, so a recycled row never shows the attachments of the
                // comment it showed before.
                val adapter = AttachmentsAdapter(gravity)
                // A null contentUrl throws here.
                adapter.replaceItems(attachments.map { it.contentUrl!! }.toList())
                with(view.attachmentsView) {
                    setHasFixedSize(true)
                    this.adapter = adapter
                }
                this.gravity = gravity
                // Setting the params again makes the changed margins and gravity take effect.
                view.root.layoutParams = this
            }
        }
    }
}

// Plain view lookups in the rows of row_comments_item and row_attachent_item.
private val View.image: ImageView get() = findViewById(R.id.image)
/**
 * Each access runs findViewById again; nothing is cached.
 */
private val View.tvMsgText: TextView get() = findViewById(R.id.tvMsgText)
private val View.root: View get() = findViewById(R.id.root)
private val View.attachmentsView: RecyclerView get() = findViewById(R.id.attachmentsView)
