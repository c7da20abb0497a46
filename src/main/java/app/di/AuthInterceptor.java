/*
 * OkHttp interceptor that copies each outgoing request and adds headers before passing it on: the
 * device language, a bearer token when the saved user info holds a JWT, and an installation id
 * when one is stored. It reads the app from AndroidApp's companion on every call, so the headers
 * reflect the values stored at the time of the request.
 */
package app.di;

import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.dialogs.AppExtensionsKt;

import zaad.brisk.android.AndroidApp;
import zaad.brisk.android.models.Jwt;
import zaad.brisk.android.models.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        Request newRequest = null;
        Request.Builder builder = null;
        // Every header step depends on the builder. Without a request, newRequest stays null and
        // checkNotNull throws before proceed is reached.
        if (request != null) {
            builder = request.newBuilder();
        }
        if (builder != null) {
            // The bare language code of the default locale, for example "en".
            String language = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "getDefault().language");
            builder.addHeader("Accept-Language", language);
        }
        UserInfo savedUserInfo = AppExtensionsKt.getSavedUserInfo(AndroidApp.Companion.getInstance());
        if (savedUserInfo != null) {
            Jwt jwt = savedUserInfo.getJwt();
            if (jwt != null && builder != null) {
                // addHeader appends, so an Authorization header already on the request is kept
                // alongside this one.
                builder.addHeader("Authorization", "Bearer " + jwt.getJwtToken());
            }
        }
        String uuid = AppExtensionsKt.getUuid(AndroidApp.Companion.getInstance());
        if (uuid != null && builder != null) {
            builder.addHeader("installation-uid", uuid);
        }
        if (builder != null) {
            newRequest = builder.build();
        }
        Intrinsics.checkNotNull(newRequest);
        return chain.proceed(newRequest);
    }
}
