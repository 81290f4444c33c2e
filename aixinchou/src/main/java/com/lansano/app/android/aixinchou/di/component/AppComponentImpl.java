/*
 * Implements ModelComponent with a chain of memoized providers built from one NetModule. An HTTP
 * cache feeds the OkHttpClient, a Gson feeds the converter factory, and the client together with
 * the converter factory feeds the ApiService. The only injector, for BaseApi, receives the
 * ApiService provider and the same Gson provider, so an injected BaseApi gets the Gson instance
 * that the converter uses. Get one through builder() or create(); build() runs initialize once.
 */
package com.lansano.app.android.aixinchou.di.component;

import com.google.gson.Gson;
import com.lansano.app.android.aixinchou.api.ApiService;
import com.lansano.app.android.aixinchou.di.module.NetModule;
import com.lansano.app.android.aixinchou.di.module.ProvideApiServiceFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideCacheFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideConverterFactoryFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideGsonFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideOkHttpClientFactory;
import com.lansano.app.android.aixinchou.di.ApiMembersInjector;
import com.lansano.app.android.aixinchou.di.BaseApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class AppComponentImpl implements ModelComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> gsonProvider;

  private Provider<okhttp3.Cache> cacheProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<ApiService> retrofitProvider;

  private MembersInjector<BaseApi> modelInjector;

  private AppComponentImpl(AppComponentBuilder builder) {
    // This only runs when assertions are enabled, and build always passes its own builder here.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh builder, so separately built components keep separate cached
   * clients, Gson and ApiService objects.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Same as builder().build(), which falls back to a default NetModule.
   */
  public static ModelComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    // Order matters: cacheProvider feeds okHttpClientProvider, gsonProvider feeds
    // converterFactoryProvider, and both feed retrofitProvider. Each must be assigned before it is
    // passed on.
    this.cacheProvider = DoubleCheck.provider(ProvideCacheFactory.create(builder.appModule));

    this.okHttpClientProvider =
        DoubleCheck.provider(ProvideOkHttpClientFactory.create(builder.appModule, cacheProvider));

    this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(builder.appModule));

    this.converterFactoryProvider =
        DoubleCheck.provider(ProvideConverterFactoryFactory.create(builder.appModule, gsonProvider));

    this.retrofitProvider =
        DoubleCheck.provider(ProvideApiServiceFactory.create(builder.appModule, okHttpClientProvider,
            converterFactoryProvider));

    // The injector is built last and shares gsonProvider with the converter factory.
    this.modelInjector = ApiMembersInjector.create(retrofitProvider, gsonProvider);
  }

  @Override
  public void inject(BaseApi baseApi) {
    // Because every provider is DoubleCheck-wrapped, repeated injections into different BaseApi
    // objects receive the same ApiService and Gson instances.
    modelInjector.injectMembers(baseApi);
  }

  public static final class AppComponentBuilder {
    private NetModule appModule;

    private AppComponentBuilder() {}

    public ModelComponent build() {
      // When setAppModule was never called, a default NetModule is used.
      if (appModule == null) {
        this.appModule = new NetModule();
      }
      return new AppComponentImpl(this);
    }

    /**
     * Null is rejected at once by Preconditions.checkNotNull. A non-null module replaces any
     * earlier one, and the builder is returned for chaining.
     */
    public AppComponentBuilder setAppModule(NetModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
