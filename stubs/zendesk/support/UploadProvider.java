// Stand-in for the Zendesk SDK's UploadProvider (SDK not served): keeps an uploaded file in SupportStore
// and answers its token on the main thread.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.io.File;

public class UploadProvider {
    UploadProvider() {
    }

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        if (file == null || !file.isFile()) {
            SupportStore.answer(callback, null, "No file to upload: " + file, 400);
            return;
        }
        SupportStore.answer(callback, SupportStore.upload(fileName, file, mimeType), null, 0);
    }
}
