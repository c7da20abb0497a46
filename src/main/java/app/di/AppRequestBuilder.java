/*
 * Glide request builder whose only job is to return its own type from each chained option call, so
 * a chain started from AppRequestManager keeps AppRequestBuilder as its static type throughout.
 * Every override calls Glide's implementation and casts the result. The casts rely on Glide
 * returning this builder or a clone of it. Arguments pass straight through, so validation and
 * behaviour stay Glide's.
 */
package app.di;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Takes the same arguments as Glide's constructor; AppRequestManager.as passes in the
     * manager's own glide and context.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> value) {
        // Adds to any listeners already set, unlike listener, which replaces them.
        return (AppRequestBuilder) super.addListener(value);
    }


    @Override
    public final AppRequestBuilder<TranscodeType> fallback(int value) {
        return (AppRequestBuilder) super.fallback(value);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> lock() {
        return (AppRequestBuilder) super.lock();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> source) {
        return (AppRequestBuilder) super.listener(source);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (AppRequestBuilder) super.apply(options);
    }


    @Override
    public final AppRequestBuilder<TranscodeType> override(int first, int second) {
        // Width then height, in pixels, for the loaded resource.
        return (AppRequestBuilder) super.override(first, second);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> clone() {
        // Returns a copy, so options changed on the copy don't alter this builder.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> decode(Class<?> cls) {
        return (AppRequestBuilder) super.decode(cls);
    }


    @Override
    public final AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy value) {
        return (AppRequestBuilder) super.diskCacheStrategy(value);
    }

    @Override
    public final AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder) super.centerCrop();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder) super.circleCrop();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder) super.fitCenter();
    }

    @Override
    public final AppRequestBuilder<TranscodeType> signature(Key value) {
        return (AppRequestBuilder) super.signature(value);
    }

    /**
     * Accepts any model object; Glide picks the loader by the object's runtime type.
     */
    @Override
    public final AppRequestBuilder<TranscodeType> load(Object value) {
        return (AppRequestBuilder) super.load(value);
    }
}
