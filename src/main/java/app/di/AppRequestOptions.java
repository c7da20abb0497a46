package app.di;

import d2.l_2;

/**
 * Each override casts the superclass result, so these methods must return an AppRequestOptions for
 * chained calls to work.
 */
public final class AppRequestOptions extends r2.h {

    @Override
    public final Object clone() {
        // clone goes through e_4, so both calls take the same path.
        return (AppRequestOptions) super.e_4();
    }

    @Override
    public final r2.a_2 e_4() {
        return (AppRequestOptions) super.e_4();
    }

    @Override
    public final r2.a_2 f(Class cls) {
        return (AppRequestOptions) super.f(cls);
    }


    @Override
    public final r2.a_2 h(l_2 value) {
        return (AppRequestOptions) super.h(value);
    }

    @Override
    public final r2.a_2 i(int value) {
        return (AppRequestOptions) super.i(value);
    }

    @Override
    public final r2.a_2 k() {
        // Sets J directly and returns this, bypassing the superclass version of k.
        this.J = true;
        return this;
    }

    @Override
    public final r2.a_2 l(int first, int second) {
        return (AppRequestOptions) super.l(first, second);
    }

    @Override
    public final r2.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public final r2.a_2 o(u2.b_2 value) {
        return (AppRequestOptions) super.o(value);
    }

    @Override
    public final r2.a_2 p() {
        return (AppRequestOptions) super.p();
    }

    @Override
    public final r2.a_2 s() {
        return (AppRequestOptions) super.s();
    }

    @Override
    public final AppRequestOptions b(r2.a_2<?> options) {
        return (AppRequestOptions) super.b(options);
    }


    @Override
    public final r2.a_2 c() {
        return (AppRequestOptions) super.c();
    }
}
