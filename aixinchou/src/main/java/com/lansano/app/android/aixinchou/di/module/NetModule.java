/*
 * Builds the networking stack in dependency order: a disk cache under the app's cache directory
 * feeds the OkHttp client, Gson feeds the converter factory, and the client and converter together
 * feed the Retrofit instance that creates ApiService.
 */
package com.lansano.app.android.aixinchou.di.module;

import com.google.gson.Gson;
import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.api.ApiService;
import com.lansano.app.android.aixinchou.converter.GsonConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Module
public class NetModule {
    /**
     * The server's base URL: the system property axc.server when set, else the app's host.
     */
    public static final String BASE_URL_SETTING = "axc.server";
    /**
     * Read once, when the module is constructed, so the system property must already be set by
     * then; Retrofit rejects a base URL whose path lacks a trailing "/".
     */
    private final String baseUrl = System.getProperty(BASE_URL_SETTING, "https://www.charity.example/");

    @Provides
    @Singleton
    Cache provideCache() {
        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache; AxcApplication.getInstance() must
        // already be set, or getCacheDir throws NullPointerException.
        return new Cache(new File(AxcApplication.getInstance().getCacheDir(), "http"), 10 * 1024 * 1024);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Cache cache) {
        // The connect attempt gives up after 15 s and each read after 20 s.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    Converter.Factory provideConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Singleton
    ApiService provideApiService(OkHttpClient client, Converter.Factory converterFactory) {
        // RxJava2CallAdapterFactory lets ApiService methods return RxJava 2 types, such as the
        // streams MainActivity subscribes to.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
