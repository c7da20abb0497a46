package app.di;

import android.content.Context;

import app.coroutines.Retrofit;
import d4.AppLog;
import vc.AuthRepository;
import vc.CaptainService;
import vc.OrdersService;
import vc.SupportService;
import captain.location.AppContextService;

import ya.Intrinsics;

/**
 * One provider class for five bindings chosen by index: 0 to 3 build Retrofit service interfaces,
 * and any other index builds an AppContextService.
 */
public final class ServiceFactory implements l9.c_2 {
  public final int index;

  /**
   * Cast to AppLog in every branch, so it must be an AppLog whatever the index.
   */
  public final Object module;

  public final ma.a_2 provider;

  public ServiceFactory(Object module, ma.a_2 provider, int index) {
    this.index = index;
    this.module = module;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0: {
        AppLog appModule = (AppLog) module;
        // retrofit.create runs on every get, so each call returns a new service proxy.
        Retrofit retrofit = (Retrofit) provider.get();
        // getClass forces a null check on the module, which is otherwise unused here.
        appModule.getClass();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(AuthRepository.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(AuthService::class.java)");
        return (AuthRepository) service;
      }
      case 1: {
        AppLog appModule = (AppLog) module;
        Retrofit retrofit = (Retrofit) provider.get();
        appModule.getClass();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(CaptainService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(CaptainService::class.java)");
        return (CaptainService) service;
      }
      case 2: {
        AppLog appModule = (AppLog) module;
        Retrofit retrofit = (Retrofit) provider.get();
        appModule.getClass();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(OrdersService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(OrdersService::class.java)");
        return (OrdersService) service;
      }
      case 3: {
        AppLog appModule = (AppLog) module;
        Retrofit retrofit = (Retrofit) provider.get();
        appModule.getClass();
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object service = retrofit.create(SupportService.class);
        Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(SupportService::class.java)");
        return (SupportService) service;
      }
      default: {
        AppLog appModule = (AppLog) module;
        // The default branch needs a Context provider, not Retrofit, so a mismatched index and
        // provider fails with ClassCastException.
        Context context = (Context) provider.get();
        appModule.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        return new AppContextService(context);
      }
    }
  }
}
