/*
 * Adapts an EventCallback to an RxJava Consumer so the bus can subscribe with it; each accepted
 * item is passed unchanged to onEvent.
 */
package com.lansano.app.android.aixinchou.rxbus;

import io.reactivex.functions.Consumer;

/**
 * Forwards every received event to an {@link EventCallback}.
 */
final class CallbackConsumer implements Consumer {

  private final EventCallback callback;

  private CallbackConsumer(EventCallback callback) {
    this.callback = callback;
  }

  @Override
  public void accept(Object t) {
    callback.onEvent(t);
  }

  static Consumer create(EventCallback callback) {
    return new CallbackConsumer(callback);
  }
}
