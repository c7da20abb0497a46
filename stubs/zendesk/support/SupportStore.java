// Part of the Zendesk SDK stand-in (SDK not served; tickets live on Zendesk's server): the in-memory
// "server" of this process, keeping requests, their comments (newest first) and uploads. The backend
// stand-in calls createRequest when the app's own server makes a ticket; a test may read comments().
package zendesk.support;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SupportStore {
    /** The one end user of this device: the author of every comment the app sends. */
    static final long END_USER_ID = 1L;
    private static final Map<String, Request> requests = new HashMap<>();
    private static final Map<String, List<CommentResponse>> comments = new HashMap<>();
    private static final Map<String, Attachment> uploads = new HashMap<>();
    private static long nextId = 1;

    private SupportStore() {
    }

    /** A new request; its description is its first comment, with the uploads the tokens name (IllegalArgumentException for an unknown token). */
    public static synchronized Request createRequest(String subject, String description, List<String> attachmentTokens) {
        Request request = new Request(String.valueOf(nextId++), subject, description, new Date());
        requests.put(request.getId(), request);
        comments.put(request.getId(), new ArrayList<>());
        try {
            comment(request.getId(), description, attachmentTokens);
        } catch (IllegalArgumentException e) {
            requests.remove(request.getId());
            comments.remove(request.getId());
            throw e;
        }
        return request;
    }

    /** The request's comments, newest first (a copy), or null for an unknown request. */
    public static synchronized List<CommentResponse> comments(String requestId) {
        List<CommentResponse> list = comments.get(requestId);
        return list != null ? new ArrayList<>(list) : null;
    }

    /** The requests, the most recently updated first. */
    static synchronized List<Request> requests() {
        List<Request> list = new ArrayList<>(requests.values());
        list.sort((a, b) -> b.getUpdatedAt().compareTo(a.getUpdatedAt()));
        return list;
    }

    /** Adds an end-user comment; null when the request is unknown; IllegalArgumentException for an unknown token. */
    static synchronized CommentResponse comment(String requestId, String body, List<String> attachmentTokens) {
        Request request = requests.get(requestId);
        if (request == null) {
            return null;
        }
        List<Attachment> attachments = new ArrayList<>();
        if (attachmentTokens != null) {
            for (String token : attachmentTokens) {
                Attachment attachment = uploads.get(token);
                if (attachment == null) {
                    throw new IllegalArgumentException("Unknown attachment token " + token);
                }
                attachments.add(attachment);
            }
        }
        Date now = new Date();
        CommentResponse comment = new CommentResponse();
        comment.setId(nextId++);
        comment.setRequestId(requestId);
        comment.setBody(body);
        comment.setAuthorId(END_USER_ID);
        comment.setCreatedAt(now);
        comment.setAttachments(attachments);
        comments.get(requestId).add(0, comment);
        request.setUpdatedAt(now);
        return comment;
    }

    /** Keeps an uploaded file and returns its token. */
    static synchronized UploadResponse upload(String fileName, File file, String contentType) {
        String token = UUID.randomUUID().toString();
        Attachment attachment = new Attachment(nextId++, fileName, Uri.fromFile(file).toString(), contentType, file.length());
        uploads.put(token, attachment);
        return new UploadResponse(token, attachment);
    }

    /** Answers on the main thread, as the SDK does: the result, or the error when there is one. */
    static <T> void answer(ZendeskCallback<T> callback, T result, String error, int status) {
        if (callback == null) {
            return;
        }
        ErrorResponse response = error != null ? new ErrorResponseAdapter(error, status) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response != null) {
                callback.onError(response);
            } else {
                callback.onSuccess(result);
            }
        });
    }
}
