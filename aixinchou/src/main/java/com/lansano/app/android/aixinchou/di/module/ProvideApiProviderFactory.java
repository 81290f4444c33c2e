/*
 * Adapts AppModule.provideApiProvider to a Factory: each get() calls the module method again and
 * throws NullPointerException with this message if it returns null.
 */
package com.lansano.app.android.aixinchou.di.module;

import com.lansano.app.android.aixinchou.service.ApiProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApiProviderFactory implements Factory<ApiProvider> {
  private final AppModule module;

  public ProvideApiProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiProvider get() {
    // get() keeps nothing itself, so two calls build two ApiProviders.
    return Preconditions.checkNotNull(module.provideApiProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiProvider> create(AppModule module) {
    return new ProvideApiProviderFactory(module);
  }
}
