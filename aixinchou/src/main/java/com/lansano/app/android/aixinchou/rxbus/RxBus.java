/*
 * Process-wide event bus built on one PublishSubject: post pushes strings or RxBusEvent objects
 * in, register subscribes a callback filtered by a message key, and unregister or unregisterAll
 * dispose those subscriptions. Subscriptions are kept in lists per key, so each register call
 * needs its own unregister to release it. Items posted before a subscription exists are not
 * replayed to it.
 */
package com.lansano.app.android.aixinchou.rxbus;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import com.lansano.app.android.aixinchou.model.RxBusEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RxBus {
  private static volatile RxBus instance;
  private final PublishSubject<Object> bus = PublishSubject.create();

  public static RxBus getInstance() {
    RxBus rxBus = instance;
    // Double-checked locking: the volatile field plus the second read inside the lock ensure only
    // one bus is created when threads race.
    if (rxBus == null) {
      synchronized (RxBus.class) {
        rxBus = instance;
        if (rxBus == null) {
          rxBus = new RxBus();
          instance = rxBus;
        }
      }
    }
    return rxBus;
  }

  /**
   * Provides a mechanism to send an object to an observer.
   */
  public void post(String key) {
    bus.onNext(key);
  }

  public void post(RxBusEvent event) {
    bus.onNext(event);
  }

  /**
   * Provideds a mechanism to receive the given event and calls the given callback.
   */
  public void register(final String message, EventCallback callback) {
    // Callbacks run on the Android main thread; an RxBusEvent matches on its rxBusTag, a String on
    // its text, and any other item is dropped. Example: after register("login", cb), post("login")
    // reaches cb but post("logout") does not.
    Observable<Object> observable = bus.observeOn(AndroidSchedulers.mainThread())
        .filter(
            t -> t instanceof RxBusEvent ? TextUtils.equals(message, ((RxBusEvent) t).rxBusTag)
                : t instanceof String ? TextUtils.equals(message, t.toString()) : false);
    Disposable subscription = observable.subscribe(CallbackConsumer.create(callback));

    if (this.subscriptions.containsKey(message)) {//已注册过
      this.subscriptions.get(message).add(subscription);
    } else {//未注册过
      List<Disposable> list = new ArrayList<>();
      list.add(subscription);
      this.subscriptions.put(message, list);
    }
  }

  /**
   * Holds onto the subscriptions for when we want to unregister them.
   */
  private final Map<String, List<Disposable>> subscriptions =
      new android.support.v4.util.ArrayMap<>();

  /**
   * Provides a mechanism to unregister the given event
   */
  public void unregister(String message) {
    if (subscriptions.containsKey(message)) {
      List<Disposable> list = subscriptions.get(message);
      int size = list.size();
      // Only the most recently registered subscription for the key is disposed, so repeated
      // registrations unwind last-in first-out.
      Disposable subscription = list.get(size - 1);
      if (subscription != null && !subscription.isDisposed()) {
        subscription.dispose();
      }
      list.remove(size - 1);
      if (list.size() == 0) {
        subscriptions.remove(message);
      }
    }
  }

  /**
   * Provides a mechanism to unregister all events
   */
  public void unregisterAll() {
    for (List<Disposable> list : subscriptions.values()) {
      for (Disposable subscription : list) {
        if (subscription != null && !subscription.isDisposed()) {
          subscription.dispose();
        }
      }
    }
    subscriptions.clear();
    // Clearing the singleton makes the next getInstance build a fresh bus.
    instance = null;
  }
}
