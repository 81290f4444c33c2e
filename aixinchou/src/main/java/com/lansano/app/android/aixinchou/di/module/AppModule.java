/*
 * Declares the app-wide objects for the graph: the event bus, an ApiProvider built around a new
 * ApiDelegate, and the application object.
 */
package com.lansano.app.android.aixinchou.di.module;

import com.lansano.app.android.aixinchou.AxcApplication;
import com.lansano.app.android.aixinchou.di.ApiDelegate;
import com.lansano.app.android.aixinchou.rxbus.RxBus;
import com.lansano.app.android.aixinchou.service.ApiProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * The shared bus, so that code posting on RxBus.getInstance() reaches injected subscribers.
     */
    @Provides
    @Singleton
    RxBus provideRxBus() {
        return RxBus.getInstance();
    }

    @Provides
    @Singleton
    ApiProvider provideApiProvider() {
        // Each call builds a fresh ApiDelegate and ApiProvider, so sharing one depends on the
        // @Singleton scope.
        return new ApiProvider(new ApiDelegate());
    }

    @Provides
    @Singleton
    AxcApplication provideApplication() {
        // Returns the static instance that AxcApplication.onCreate sets; read before that, it is
        // null and the factory's null check throws.
        return AxcApplication.getInstance();
    }
}
