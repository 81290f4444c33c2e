/*
 * Adapts NetModule.provideCache to a Factory: each get() asks the module for a new 10 MiB Cache
 * and throws NullPointerException on a null result.
 */
package com.lansano.app.android.aixinchou.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Cache;

public final class ProvideCacheFactory implements Factory<Cache> {
  private final NetModule module;

  public ProvideCacheFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Cache get() {
    return Preconditions.checkNotNull(module.provideCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetModule module) {
    return new ProvideCacheFactory(module);
  }
}
