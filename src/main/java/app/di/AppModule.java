/*
 * Holds the app instance that ApplicationProvider reads, and rejects a null app at construction.
 */
package app.di;

import zaad.brisk.android.AndroidApp;

import kotlin.jvm.internal.Intrinsics;

public final class AppModule {
    public final AndroidApp app;

    public AppModule(AndroidApp app) {
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
    }
}
