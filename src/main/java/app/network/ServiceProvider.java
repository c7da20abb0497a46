package app.network;

import app.di.AppModule;
import app.di.AuthInterceptor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import com.google.gson.Gson;

public final class ServiceProvider implements Factory {

    /**
     * Builds a different object for each kind. Kind 0 builds a ViewModelFactory, kind 1 returns
     * the remote config, and any other kind builds the HTTP stack. The API base URL is the system
     * property brisk.api.url when set (the start command and tests point it at the backend
     * stand-in), else the production host.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Map creators = (Map) ((javax.inject.Provider) this.source).get();
                return new ViewModelFactory(creators);
            case 1:
                ((AppModule) this.source).getClass();
                return FirebaseRemoteConfig.getInstance();
            default:
                ((AppModule) this.source).getClass();
                // AuthInterceptor is added to the client, so every request made through it passes
                // through that interceptor.
                OkHttpClient.Builder client = new OkHttpClient.Builder();
                client.addInterceptor(new AuthInterceptor());

                // Both timeouts are read by key and applied in seconds. Renaming a key changes
                // which value is read.
                long timeout = FirebaseRemoteConfig.getInstance().getLong("connection_timeout_interval");
                TimeUnit timeUnit = TimeUnit.SECONDS;
                client.connectTimeout(timeout, timeUnit);

                long readTimeout = FirebaseRemoteConfig.getInstance().getLong("connection_read_timeout_interval");
                client.readTimeout(readTimeout, timeUnit);

                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(System.getProperty("brisk.api.url", "https://api.courier.example/api/v1/"));
                builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
                RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();

                builder.addCallAdapterFactory(callAdapterFactory);
                // The client is wrapped only after its fields are set, so later changes to it are
                // not guaranteed to apply.
                builder.client(client.build());
                return builder.build();
        }
    }

    private final int kind;
    private final Object source;

    public ServiceProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
