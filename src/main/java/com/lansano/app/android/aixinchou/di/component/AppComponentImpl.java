package com.lansano.app.android.aixinchou.di.component;

import com.b.b.f;
import com.lansano.app.android.aixinchou.api.ApiService;
import com.lansano.app.android.aixinchou.di.module.NetModule;
import com.lansano.app.android.aixinchou.di.module.ProvideApiServiceFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideCacheFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideConverterFactoryFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideGsonFactory;
import com.lansano.app.android.aixinchou.di.module.ProvideOkHttpClientFactory;
import com.lansano.app.android.aixinchou.di.ApiMembersInjector;
import com.lansano.app.android.aixinchou.di.BaseApi;

import javax.inject.Provider;

import okhttp3.z;

import retrofit2.Converter;

public final class AppComponentImpl implements ModelComponent {
  private Provider<z> okHttpClientProvider;

  private Provider<f> gsonProvider;

  private Provider<okhttp3.a.a_2> cacheProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<ApiService> retrofitProvider;

  private a.f<BaseApi> modelInjector;

  private AppComponentImpl(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static ModelComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    // Order matters: cacheProvider feeds okHttpClientProvider, gsonProvider feeds
    // converterFactoryProvider, and both feed retrofitProvider. Each must be assigned before it is
    // passed on.
    this.cacheProvider = a.a.d.a(ProvideCacheFactory.create(builder.appModule));

    this.okHttpClientProvider =
        a.a.d.a(ProvideOkHttpClientFactory.create(builder.appModule, cacheProvider));

    this.gsonProvider = a.a.d.a(ProvideGsonFactory.create(builder.appModule));

    this.converterFactoryProvider =
        a.a.d.a(ProvideConverterFactoryFactory.create(builder.appModule, gsonProvider));

    this.retrofitProvider =
        a.a.d.a(ProvideApiServiceFactory.create(builder.appModule, okHttpClientProvider,
            converterFactoryProvider));

    // The injector is built last and shares gsonProvider with the converter factory.
    this.modelInjector = ApiMembersInjector.create(retrofitProvider, gsonProvider);
  }

  @Override
  public void inject(BaseApi baseApi) {
    modelInjector.a(baseApi);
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

    public AppComponentBuilder setAppModule(NetModule appModule) {
      this.appModule = a.a.k.a(appModule);
      return this;
    }
  }
}
