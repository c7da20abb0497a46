/*
 * Glide RequestOptions subclass that narrows each chained option method's return type to
 * AppRequestOptions, the same way AppRequestBuilder does, so option chains keep the app type. Each
 * override delegates to Glide and casts the result. AppRequestManager.setRequestOptions builds one
 * of these with apply to wrap options of any other type.
 */
package app.di;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions {

    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions decode(Class<?> cls) {
        return (AppRequestOptions) super.decode(cls);
    }


    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (AppRequestOptions) super.diskCacheStrategy(value);
    }

    @Override
    public final AppRequestOptions fallback(int value) {
        return (AppRequestOptions) super.fallback(value);
    }

    @Override
    public final AppRequestOptions lock() {
        // After lock, Glide rejects further changes unless autoClone is enabled.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public final AppRequestOptions override(int first, int second) {
        return (AppRequestOptions) super.override(first, second);
    }

    @Override
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    public final AppRequestOptions signature(Key value) {
        return (AppRequestOptions) super.signature(value);
    }

    @Override
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    public final AppRequestOptions apply(BaseRequestOptions<?> options) {
        // Copies the options set on the argument onto this one, and the argument's values win
        // where both are set.
        return (AppRequestOptions) super.apply(options);
    }


    @Override
    public final AppRequestOptions autoClone() {
        // With autoClone, changes to a locked instance are made on a copy instead of being
        // rejected.
        return (AppRequestOptions) super.autoClone();
    }
}
