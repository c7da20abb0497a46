package app.di;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point of the app's Glide API: hands out the application-wide AppRequestManager, whose
 * requests build AppRequestBuilders. Images load for as long as the app runs (no per-screen pause).
 */
public final class GlideApp {
    private static AppRequestManager requestManager;
    private static Glide requestManagerGlide;

    private GlideApp() {
    }

    public static synchronized AppRequestManager with(Context context) {
        Glide glide = Glide.get(context);
        if (requestManager == null || requestManagerGlide != glide) {
            requestManager = new AppRequestManager(glide, new ApplicationLifecycle(), new NoDescendants(), context.getApplicationContext());
            requestManagerGlide = glide;
        }
        return requestManager;
    }

    /** The application never stops, so every listener is started at once. */
    private static final class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(LifecycleListener listener) {
        }
    }

    private static final class NoDescendants implements RequestManagerTreeNode {
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
