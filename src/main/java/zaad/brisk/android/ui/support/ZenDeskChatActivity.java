/*
 * Shows the comment thread of one Zendesk request and lets the user reply with text and image
 * attachments; when started with an Action extra it composes a new ticket instead. A cropped image
 * comes back through onActivityResult and is saved by SaveBitmapCallback into the cache directory;
 * its path then joins the observed attachments LiveData. AttachmentUploader uploads one of those
 * paths and, through AttachmentUploadCallback, adds the returned token to attachmentTokens before
 * running the caller's callback. sendMessage posts the reply; on success it shows the reply
 * locally, clears text, paths and tokens, and reloads the comments.
 */
package zaad.brisk.android.ui.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImage;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import app.ui.adapters.AttachmentsAdapter;
import app.ui.adapters.CommentsAdapter;

import app.base.BaseActivity;
import app.base.BaseViewModel;

import delivery.brisk.android.R;

import app.network.ViewModelFactory;

import app.dialogs.AppExtensionsKt;

import support.ui.ChatClickListener;
import support.ui.ChatStateObserver;
import support.ui.CommentsLoadCallback;
import support.ui.MessageTextWatcher;
import support.SupportViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.models.Action;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.support.Comment;
import zendesk.support.CommentResponse;
import zendesk.support.EndUserComment;
import zendesk.support.ProviderStore;
import zendesk.support.RequestProvider;
import zendesk.support.Support;
import zendesk.support.UploadProvider;

public final class ZenDeskChatActivity extends BaseActivity implements AttachmentsAdapter.OnDeleteClickListener {
    /** The request code of the image crop screen. */
    public static final int request_code = 203;
    /**
     * Null in thread mode, where channelId names an existing request; non-null when a new ticket
     * is being written.
     */
    public Action action;
    /**
     * Local JPEG paths in the order added; SaveBitmapCallback and onDeleteClick change this list
     * in place and repost it, while clearComposer posts a new empty one.
     */
    public final MutableLiveData<List<String>> attachments = new MutableLiveData<>(new ArrayList<>());
    public final AttachmentsAdapter attachmentAdapter = new AttachmentsAdapter(this);
    public final AttachmentUploader attachmentUploader = new AttachmentUploader();
    /**
     * Filled by AttachmentUploadCallback, one entry per successful upload and null when the
     * response is null; emptied by clearComposer.
     */
    public final ArrayList<String> attachmentTokens = new ArrayList<>();
    /**
     * Set only in thread mode, from the "id" extra, or "-1" when that extra is missing.
     */
    public String channelId;
    public final CommentsAdapter chatAdapter = new CommentsAdapter();
    @Inject
    public ViewModelFactory vmFactory;
    public SupportViewModel viewModel;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
            // Result of the image crop screen.
            if (requestCode == request_code) {
                CropImage.ActivityResult result = intent != null ? intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT) : null;
                // A cancelled crop or a missing result adds nothing.
                if (resultCode == RESULT_OK && result != null) {
                    Uri uri = result.getUriContent();
                    if (uri != null) {
                        // A fresh name per crop from the current time in milliseconds, e.g. <cache
                        // dir>/brisk_123.jpg, so each crop normally gets its own file.
                        String path = getCacheDir().getAbsolutePath() + "/brisk_" + System.currentTimeMillis() + ".jpg";
                        File file = new File(path);
                        // The empty file exists before the image loads; the boolean result is
                        // ignored, so an existing file is simply reused.
                        file.createNewFile();
                        AndroidApp application = getAndroidApp();
                        String toString = uri.toString();
                        // The loaded bitmap goes to SaveBitmapCallback, which fills this file and
                        // adds its path to attachments.
                        AppExtensionsKt.loadImageTarget(application, toString, new SaveBitmapCallback(file, this), 720);
                    }
                }
            }
        } catch (Throwable th) {
            // Checked exceptions, such as an IOException from createNewFile, leave unchecked, so
            // the method needs no throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zendesk_chat);
        this.viewModel = new ViewModelProvider(this, vmFactory).get(SupportViewModel.class);
        Serializable serializableExtra = getIntent().getSerializableExtra("action_type");
        // A missing or non-Action extra gives null, which selects thread mode below.
        this.action = serializableExtra instanceof Action ? (Action) serializableExtra : null;
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.attachmentRecyclerView);
        // Horizontal: attachments form one scrolling row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this.attachmentAdapter);
        AppExtensionsKt.addLinearSpacingDecoration(recyclerView, R.dimen.spacing_x_small, R.dimen.spacing_x_small);
        AppExtensionsKt.addGridSpacingDecoration(recyclerView, R.dimen.spacing_zero, R.dimen.spacing_x_medium);
        // Each repost of attachments reaches this observer while the activity is at least started.
        this.attachments.observe(this, new ChatStateObserver(this, 0));
        ImageButton imageButton = (ImageButton) findCachedView(R.id.btnSend);
        imageButton.setEnabled(false);
        imageButton = (ImageButton) findCachedView(R.id.btnAddAttachment);
        imageButton.setOnClickListener(new ChatClickListener(this, 0));
        EditText etMessage = (EditText) findCachedView(R.id.etMessage);
        etMessage.addTextChangedListener(new MessageTextWatcher(this));
        imageButton = (ImageButton) findCachedView(R.id.btnSend);
        imageButton.setOnClickListener(new ChatClickListener(this, 1));
        // Only thread mode loads comments; in action mode the chat list gets no adapter.
        if (this.action == null) {
            String stringExtra = getIntent().getStringExtra("id");
            if (stringExtra == null) {
                stringExtra = "-1";
            }
            this.channelId = stringExtra;
            showLoading();
            RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.chatRecyclerView);
            // reverseLayout true lays items out from the bottom, so index 0 is the bottom-most
            // row, which is where sendMessage inserts new replies.
            recyclerView2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
            recyclerView2.setAdapter(this.chatAdapter);
            ProviderStore provider = Support.INSTANCE.provider();
            if (provider != null) {
                RequestProvider requestProvider = provider.requestProvider();
                if (requestProvider != null) {
                    // Comments for the request load asynchronously into CommentsLoadCallback.
                    requestProvider.getComments(this.channelId, new CommentsLoadCallback(this));
                }
            }
        }
    }

    @Override
    public final void refreshFragments() {
        super.refreshFragments();
        // Reloads the same request's comments; sendMessage calls this after a successful reply.
        ProviderStore provider = Support.INSTANCE.provider();
        if (provider != null) {
            RequestProvider requestProvider = provider.requestProvider();
            if (requestProvider != null) {
                requestProvider.getComments(this.channelId, new CommentsLoadCallback(this));
            }
        }
    }

    @Override
    public final BaseViewModel getBaseViewModel() {
        return this.viewModel;
    }

    @Override
    public final void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public final void onDeleteClick(int position) {
        MutableLiveData<List<String>> mutableLiveData = this.attachments;
        List<String> list = mutableLiveData.getValue();
        if (list != null) {
            // Removes in place; position must be valid or remove throws.
            list.remove(position);
        } else {
            list = null;
        }
        // Reposting the same list, even unchanged or null, tells the observer to refresh.
        mutableLiveData.postValue(list);
    }

    /**
     * The list becomes the comment's attachments; null sends text only.
     */
    public final void sendMessage(List<String> list) {
        // Started with an action, the message and its uploaded attachments make a new ticket.
        if (this.action != null) {
            new ChatClickListener(this, 2).onClick(null);
            return;
        }
        EndUserComment endUserComment = new EndUserComment();
        // The text is read once here for the request; an empty field still sends.
        endUserComment.setValue(((EditText) findCachedView(R.id.etMessage)).getText().toString());
        if (list != null) {
            endUserComment.setAttachments(list);
        }
        ProviderStore provider = Support.INSTANCE.provider();
        if (provider != null) {
            RequestProvider requestProvider = provider.requestProvider();
            if (requestProvider != null) {
                requestProvider.addComment(this.channelId, endUserComment, new ZendeskCallback<Comment>() {
                    @Override
                    public void onSuccess(Comment comment) {
                        ZenDeskChatActivity activity = ZenDeskChatActivity.this;
                        activity.dismissLoading();
                        // The displayed body is read from the field again at reply time, before
                        // clearComposer empties it; clearing first would show an empty body.
                        String body = ((EditText) activity.findCachedView(R.id.etMessage)).getText().toString();
                        CommentsAdapter adapter = activity.chatAdapter;
                        CommentResponse commentResponse = new CommentResponse();
                        commentResponse.setAuthorId(comment.getAuthorId());
                        commentResponse.setBody(body);
                        commentResponse.setCreatedAt(comment.getCreatedAt());
                        commentResponse.setId(comment.getId());
                        // Inserted at 0, which the reversed layout shows at the bottom;
                        // notifyDataSetChanged redraws the whole list.
                        adapter.items.add(0, commentResponse);
                        adapter.notifyDataSetChanged();
                        activity.clearComposer();
                        // The local insert shows the reply at once; the reload then asks the
                        // server for the thread again.
                        activity.refreshFragments();
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ZenDeskChatActivity.this.dismissLoading();
                        // The message stays in the field; the reason, when given, says it was not sent.
                        if (errorResponse != null && errorResponse.getReason() != null) {
                            AppExtensionsKt.showToastText(ZenDeskChatActivity.this, errorResponse.getReason());
                        }
                    }
                });
            }
        }
    }

    /**
     * Hits come from the cache; misses call findViewById and are cached only when found.
     */
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final void clearComposer() {
        ((EditText) findCachedView(R.id.etMessage)).getText().clear();
        // A new empty list replaces the instance that SaveBitmapCallback and onDeleteClick mutate.
        this.attachments.postValue(new ArrayList<>());
        // Tokens are cleared with the paths so the next reply starts without attachments.
        this.attachmentTokens.clear();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

    // Uploads the attachment at the given position and reports the token to the given success callback.
    public final class AttachmentUploader extends Lambda implements Function2 {
        public AttachmentUploader() {
            // Arity 2: a position and a Function0 success callback.
            super(2);
        }

        @Override
        public final Object invoke(Object position, Object onSuccess) {
            int index = ((Number) position).intValue();
            Function0 callback = (Function0) onSuccess;
            ZenDeskChatActivity activity = ZenDeskChatActivity.this;
            List<String> value = activity.attachments.getValue();
            String path;
            if (value != null) {
                // An index outside the list throws IndexOutOfBoundsException here.
                path = value.get(index);
            } else {
                path = null;
            }
            // When attachments holds null, path is null and new File(null) throws
            // NullPointerException.
            File file = new File(path);
            ProviderStore provider = Support.INSTANCE.provider();
            if (provider != null) {
                UploadProvider uploadProvider = provider.uploadProvider();
                if (uploadProvider != null) {
                    // The MIME type matches the JPEG that SaveBitmapCallback writes; without a
                    // provider or upload provider nothing uploads and the callback never runs.
                    uploadProvider.uploadAttachment(file.getName(), file, "image/jpeg",
                            new AttachmentUploadCallback(activity, callback));
                }
            }
            // Returns at once; the token and callback arrive later through
            // AttachmentUploadCallback.
            return Unit.INSTANCE;
        }
    }
}
