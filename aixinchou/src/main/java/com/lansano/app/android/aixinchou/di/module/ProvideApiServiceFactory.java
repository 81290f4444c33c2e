/*
 * Adapts NetModule.provideApiService to a Factory: get() first takes the OkHttp client and the
 * converter factory from their providers, then passes both to the module and rejects a null result
 * with NullPointerException.
 */
package com.lansano.app.android.aixinchou.di.module;

import com.lansano.app.android.aixinchou.api.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Converter;

public final class ProvideApiServiceFactory implements Factory<ApiService> {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Converter.Factory> converterFactoryProvider;

  public ProvideApiServiceFactory(NetModule module, Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public ApiService get() {
    // Both dependencies are fetched again on each call, so this factory builds a new Retrofit and
    // ApiService every time; whether they share a client depends on what the injected providers
    // return.
    return Preconditions.checkNotNull(module.provideApiService(clientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(NetModule module, Provider<OkHttpClient> clientProvider, Provider<Converter.Factory> converterFactoryProvider) {
    return new ProvideApiServiceFactory(module, clientProvider, converterFactoryProvider);
  }
}
