package cache;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheStrategy {
    public final Request networkRequest;
    public final Response cacheResponse;

    public CacheStrategy(Request networkRequest, Response cacheResponse) {
        this.networkRequest = networkRequest;
        this.cacheResponse = cacheResponse;
    }

    public static final class StrategyFactory {
        /**
         * Returns true only for the listed status codes, and only when neither the response's nor
         * the request's cache control sets no-store.
         */
        public static boolean isCacheable(Request request, Response response) {
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(request, "request");
            // Always go to network for uncacheable response codes.
            switch (response.code()) {
                case 200:
                case 203:
                case 204:
                case 300:
                case 301:
                case 308:
                case 404:
                case 405:
                case 410:
                case 414:
                case 501:
                    break;
                // If none of the checks below holds, control falls through to default and the
                // result is false.
                case 302:
                case 307:
                    // These codes can be cached, but only if explicit headers come back with the response.
                    if (response.header("Expires") != null
                            || response.cacheControl().maxAgeSeconds() != -1
                            || response.cacheControl().isPublic()
                            || response.cacheControl().isPrivate()) break; // No explicit information from the response headers.
                default:
                    return false;
            }
            // A 'no-store' directive on request or response prevents the response from being cached.
            if (response.cacheControl().noStore()) {
                return false;
            }
            // The request's cache control is parsed from its headers once and kept on the request,
            // so later calls reuse it.
            CacheControl requestCacheControl = request.cacheControl();
            if (requestCacheControl == null) {
                requestCacheControl = CacheControl.parse(request.headers());
            }
            return !requestCacheControl.noStore();
        }
    }
}
