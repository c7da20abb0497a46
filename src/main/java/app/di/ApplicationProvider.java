/*
 * Dagger factory serving two bindings from one AppModule, picked by index: 0 returns the app
 * itself, and any other index returns its application context.
 */
package app.di;

import android.content.Context;

import zaad.brisk.android.AndroidApp;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationProvider implements dagger.internal.Factory {
  public final int index;

  public final AppModule module;

  public ApplicationProvider(AppModule module, int index) {
    this.index = index;
    this.module = module;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0: {
        AndroidApp app = module.app;
        // A null app fails with Dagger's message for a provides method that is not nullable.
        if (app == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return app;
      }
      default: {
        // Unlike case 0, module.app is not null-checked here; a null application context fails the
        // Kotlin check instead.
        Context applicationContext = module.app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
        return applicationContext;
      }
    }
  }
}
