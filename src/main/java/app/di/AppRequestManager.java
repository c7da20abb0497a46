/*
 * Glide request manager that makes every typed request start from AppRequestBuilder and keeps its
 * default options as AppRequestOptions. as creates the builder directly. asBitmap relies on Glide
 * going through as, which is why its result can be cast.
 */
package app.di;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
            com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Passing this manager means the requests built here are tracked by it.
        return new AppRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    public final AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        // Other option types are merged into a new AppRequestOptions, so the manager always holds
        // the app type.
        if (!(requestOptions instanceof AppRequestOptions)) {
            // For example, a plain RequestOptions with centerCrop set becomes a fresh
            // AppRequestOptions that carries centerCrop.
            requestOptions = new AppRequestOptions().apply(requestOptions);
        }
        super.setRequestOptions(requestOptions);
    }
}
