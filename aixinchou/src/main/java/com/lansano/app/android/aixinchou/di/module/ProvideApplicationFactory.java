/*
 * Adapts AppModule.provideApplication to a Factory that returns AxcApplication's static instance
 * and throws NullPointerException if it is still null.
 */
package com.lansano.app.android.aixinchou.di.module;

import com.lansano.app.android.aixinchou.AxcApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements Factory<AxcApplication> {
  private final AppModule module;

  public ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AxcApplication get() {
    // A null here means get() ran before AxcApplication.onCreate assigned the instance.
    return Preconditions.checkNotNull(module.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AxcApplication> create(AppModule module) {
    return new ProvideApplicationFactory(module);
  }
}
