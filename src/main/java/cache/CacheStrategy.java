package cache;

import kb.e0_2;
import kb.z_2;

public final class CacheStrategy {
    public final z_2 networkRequest;
    public final e0_2 cacheResponse;

    public CacheStrategy(z_2 networkRequest, e0_2 cacheResponse) {
        this.networkRequest = networkRequest;
        this.cacheResponse = cacheResponse;
    }

    public static final class StrategyFactory {
        /**
         * Returns true only for the listed status codes, and only when neither the response's nor
         * the request's cache control sets flag b.
         */
        public static boolean isCacheable(z_2 request, e0_2 response) {
            ya.g_2.g(response, "response");
            ya.g_2.g(request, "request");
            // Always go to network for uncacheable response codes.
            switch (response.u) {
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
                    if (e0_2.d(response, "Expires") != null
                            || response.a().c != -1
                            || response.a().f
                            || response.a().e) break; // No explicit information from the response headers.
                default:
                    return false;
            }
            // A 'no-store' directive on request or response prevents the response from being cached.
            if (response.a().b) {
                return false;
            }
            // The request's cache control is parsed from request.d once and stored in request.a,
            // so later calls reuse it.
            kb.e requestCacheControl = request.a;
            if (requestCacheControl == null) {
                requestCacheControl = kb.e.b_2.a(request.d);
                request.a = requestCacheControl;
            }
            return !requestCacheControl.b;
        }
    }
}
