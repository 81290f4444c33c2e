/*
 * Adapts NetModule.provideConverterFactory to a Factory: get() takes a Gson from its provider,
 * turns it into a Converter.Factory through the module, and rejects a null result with
 * NullPointerException.
 */
package com.lansano.app.android.aixinchou.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Converter;

public final class ProvideConverterFactoryFactory implements Factory<Converter.Factory> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  public ProvideConverterFactoryFactory(NetModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // The Gson is fetched again on every call, so which instance the converter uses depends on the
    // provider passed in.
    return Preconditions.checkNotNull(module.provideConverterFactory(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(NetModule module, Provider<Gson> gsonProvider) {
    return new ProvideConverterFactoryFactory(module, gsonProvider);
  }
}
