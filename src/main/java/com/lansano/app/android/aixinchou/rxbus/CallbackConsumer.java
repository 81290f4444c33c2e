package com.lansano.app.android.aixinchou.rxbus;

import b.a.f.g;

/**
 * Forwards every received event to an {@link EventCallback}.
 */
final class CallbackConsumer implements g {

  private final EventCallback callback;

  private CallbackConsumer(EventCallback callback) {
    this.callback = callback;
  }

  @Override
  public void a(Object t) {
    // The value is forwarded unchanged.
    callback.onEvent(t);
  }

  /**
   * The only way to build one, since the constructor is private.
   */
  static g create(EventCallback callback) {
    return new CallbackConsumer(callback);
  }
}
