package app.di;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.n;
import com.bumptech.glide.o_2;

import r2.h;

public final class AppRequestManager extends o_2 {

    public AppRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.h lifecycle,
            com.bumptech.glide.manager.o_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final n d() {
        // Hands back the app builder, so requests started here keep that type through chained
        // calls.
        return new AppRequestBuilder<>(this.q, this, this.r);
    }

    @Override
    public final AppRequestBuilder<Bitmap> m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final void q(h requestOptions) {
        // Other option types are merged into a new AppRequestOptions, so z always holds the app
        // type.
        if (!(requestOptions instanceof AppRequestOptions)) {
            requestOptions = new AppRequestOptions().b(requestOptions);
        }
        // z is written under the manager's lock.
        synchronized (this) {
            z = requestOptions.e_4().c();
        }
    }
}
