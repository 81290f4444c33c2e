/*
 * Adapts AppModule.provideRxBus to a Factory: get() returns whatever RxBus.getInstance() gives
 * through the module, and a null result throws NullPointerException.
 */
package com.lansano.app.android.aixinchou.di.module;

import com.lansano.app.android.aixinchou.rxbus.RxBus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRxBusFactory implements Factory<RxBus> {
  private final AppModule module;

  public ProvideRxBusFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    return Preconditions.checkNotNull(module.provideRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBus> create(AppModule module) {
    return new ProvideRxBusFactory(module);
  }
}
