package captain.location;

import x3.m_2;

import ya.h;

public final class LocationUpdatesRegistrar extends h implements xa.a_2 {
    public final o4.a_2 apiClient;
    public final LocationUpdateCallback listener;

    public LocationUpdatesRegistrar(l4.d_2 apiClient, LocationUpdateCallback listener) {
        super(0);
        this.apiClient = apiClient;
        this.listener = listener;
    }

    @Override
    public final Object e() {
        v3.c_2 client = (l4.d_2) this.apiClient;
        client.getClass();
        String simpleName = o4.b_2.class.getSimpleName();
        LocationUpdateCallback locationUpdateCallback = this.listener;
        m_2.i(locationUpdateCallback, "Listener must not be null");
        m_2.f("Listener type must not be empty", simpleName);
        client.b(new w3.h.a_2<>(locationUpdateCallback, simpleName), 2418).f(Runnable::run, y5.b_2.l0);
        return na.h.a;
    }
}
