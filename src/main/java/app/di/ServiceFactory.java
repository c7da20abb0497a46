/*
 * Dagger factory whose get builds the binding chosen by index from a single injected provider.
 * That provider must supply a Retrofit for indexes 0 to 3 and a Context for any other index. Each
 * call builds a new object and nothing is cached here. The AppModule is cast and null-checked
 * through getClass, but none of its state is read.
 */
package app.di;

import android.content.Context;

import retrofit2.Retrofit;
import services.AuthRepository;
import services.CaptainService;
import services.OrdersService;
import services.SupportService;
import captain.location.LocationController;

import kotlin.jvm.internal.Intrinsics;

/**
 * One provider class for five bindings chosen by index: 0 to 3 build Retrofit service interfaces,
 * and any other index builds a LocationController.
 */
public final class ServiceFactory implements dagger.internal.Factory {
  public final int index;

  /**
   * Cast to AppModule in every branch, so it must be an AppModule whatever the index.
   */
  public final Object module;

  /**
   * A provider of the wrong type for the index fails the cast in get.
   */
  public final javax.inject.Provider provider;

  public ServiceFactory(Object module, javax.inject.Provider provider, int index) {
    this.index = index;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0: {
        AppModule appModule = (AppModule) module;
        Retrofit retrofit = (Retrofit) provider.get();
        // getClass serves only to throw NullPointerException when the module is null.
        appModule.getClass();
        // Throws if the provider returned null.
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit builds a proxy that implements the interface from its annotations.
        Object service = retrofit.create(AuthRepository.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(AuthService::class.java)");
        return (AuthRepository) service;
      }
      case 1: {
        AppModule appModule = (AppModule) module;
        Retrofit retrofit = (Retrofit) provider.get();
        appModule.getClass();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(CaptainService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(CaptainService::class.java)");
        return (CaptainService) service;
      }
      case 2: {
        AppModule appModule = (AppModule) module;
        Retrofit retrofit = (Retrofit) provider.get();
        appModule.getClass();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(OrdersService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(OrdersService::class.java)");
        return (OrdersService) service;
      }
      case 3: {
        AppModule appModule = (AppModule) module;
        Retrofit retrofit = (Retrofit) provider.get();
        appModule.getClass();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(SupportService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(SupportService::class.java)");
        return (SupportService) service;
      }
      // Any index outside 0 to 3 lands here, including negative ones.
      default: {
        AppModule appModule = (AppModule) module;
        Context context = (Context) provider.get();
        appModule.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        // A new LocationController is built on every get.
        return new LocationController(context);
      }
    }
  }
}
