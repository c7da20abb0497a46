package app.di;

import android.content.Context;

import app.dialogs.BitmapCallback;

import com.bumptech.glide.n;
import com.bumptech.glide.o_2;

import d2.l_2;

/**
 * Each override casts the superclass result, so these methods must return an AppRequestBuilder for
 * chained calls to work.
 */
public final class AppRequestBuilder<TranscodeType> extends n {

    public AppRequestBuilder(com.bumptech.glide.c_2 glide, o_2 requestManager, Context context) {
        super(glide, requestManager, context);
    }

    @Override
    public final n w_3() {
        return (AppRequestBuilder) super.w_3();
    }

    @Override
    public final n t(r2.g_2 value) {
        return (AppRequestBuilder) super.t(value);
    }


    @Override
    public final AppRequestBuilder<TranscodeType> i(int value) {
        return (AppRequestBuilder) super.i(value);
    }

    @Override
    public final r2.a_2 k() {
        // Sets J directly and returns this, bypassing the superclass version of k.
        this.J = true;
        return this;
    }

    @Override
    public final AppRequestBuilder z(BitmapCallback source) {
        return (AppRequestBuilder) super.z(source);
    }

    @Override
    public final n u_4(r2.a_2 options) {
        return (AppRequestBuilder) super.u_4(options);
    }

    @Override
    public final r2.a_2 b(r2.a_2 options) {
        // Delegates to u_4 rather than super.b, so b and u_4 apply options the same way.
        return (AppRequestBuilder) super.u_4(options);
    }


    @Override
    public final r2.a_2 l(int first, int second) {
        return (AppRequestBuilder) super.l(first, second);
    }

    @Override
    public final Object clone() {
        // clone and e_4 both go through w_3, so every copy takes one path.
        return (AppRequestBuilder) super.w_3();
    }

    @Override
    public final r2.a_2 e_4() {
        return (AppRequestBuilder) super.w_3();
    }

    @Override
    public final r2.a_2 f(Class cls) {
        return (AppRequestBuilder) super.f(cls);
    }


    @Override
    public final r2.a_2 h(l_2 value) {
        return (AppRequestBuilder) super.h(value);
    }

    @Override
    public final r2.a_2 p() {
        return (AppRequestBuilder) super.p();
    }

    @Override
    public final r2.a_2 s() {
        return (AppRequestBuilder) super.s();
    }

    @Override
    public final r2.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final r2.a_2 o(u2.b_2 value) {
        return (AppRequestBuilder) super.o(value);
    }

    @Override
    public final n A(a2.a_2 value) {
        // Calls B without super, so an override of B is reached.
        return (AppRequestBuilder) B(value);
    }
}
