package app.network;

import app.di.AuthInterceptor;
import app.ui.MaterialStyleables;
import app.util.AppLog;

import app.coroutines.b0_2;

import dc.h;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kb.w;

import l9.c_2;

import x7.j_2;

public final class ServiceProvider implements c_2 {

    /**
     * Builds a different object for each kind. Kind 0 builds a ViewModelFactory, kind 1 returns
     * the result of u7.b_2.b(), and any other kind builds the HTTP stack.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Map creators = (Map) ((ma.a_2) this.source).get();
                return new ViewModelFactory(creators);
            case 1:
                ((AppLog) this.source).getClass();
                u7.b_2 remoteConfig = u7.b_2.b();
                return remoteConfig;
            default:
                ((MaterialStyleables) this.source).getClass();
                // AuthInterceptor is added to the client, so every request made through it passes
                // through that interceptor.
                w.a_2 client = new w.a_2();
                client.a(new AuthInterceptor());
                client.g = new kb.b_2(1);

                // Both timeouts are read by key and applied in seconds. Renaming a key changes
                // which value is read.
                long timeout = u7.b_2.b().c("connection_timeout_interval");
                TimeUnit timeUnit = TimeUnit.SECONDS;
                client.y = lb.c_2.b(timeout, timeUnit);

                long readTimeout = u7.b_2.b().c("connection_read_timeout_interval");
                client.z = lb.c_2.b(readTimeout, timeUnit);

                b0_2.b_2 builder = new b0_2.b_2();
                builder.b("https://api.courier.example/api/v1/");
                builder.a(ec.a_2.c(new j_2()));
                h loggingInterceptor = new h();

                builder.e_3.add(loggingInterceptor);
                // The client is wrapped only after its fields are set, so later changes to it are
                // not guaranteed to apply.
                builder.b = new w(client);
                return builder.c();
        }
    }

    private final int kind;
    private final Object source;

    public ServiceProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
