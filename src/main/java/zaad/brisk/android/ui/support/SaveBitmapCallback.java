/*
 * Finishes an image attachment from the loaded Bitmap. It writes the bitmap as a JPEG at quality
 * 70 into the file that ZenDeskChatActivity chose, appends that file's absolute path to the
 * activity's attachments list, and reposts the list so its observers refresh. Any failure escapes
 * invoke as an unchecked throw.
 */
package zaad.brisk.android.ui.support;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaveBitmapCallback extends Lambda implements Function1 {
    public final File targetFile;
    public final ZenDeskChatActivity activity;

    public SaveBitmapCallback(File targetFile, ZenDeskChatActivity activity) {
        super(1);
        this.targetFile = targetFile;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            Bitmap bitmap = (Bitmap) object;
            File file = targetFile;
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
            fileOutputStream.close();
            MutableLiveData<List<String>> attachments = activity.attachments;
            // The list is changed in place and the same instance is reposted; if the LiveData
            // holds null, null is reposted and no path is kept.
            List<String> mutableList = attachments.getValue();
            if (mutableList != null) {
                String absolutePath = file.getAbsolutePath();
                mutableList.add(absolutePath);
            } else {
                mutableList = null;
            }
            attachments.postValue(mutableList);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
