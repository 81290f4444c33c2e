/*
 * Adapts NetModule.provideGson to a Factory: each get() returns the new default Gson that the
 * module builds, and throws NullPointerException if it is null.
 */
package com.lansano.app.android.aixinchou.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
  private final NetModule module;

  public ProvideGsonFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetModule module) {
    return new ProvideGsonFactory(module);
  }
}
