/*
 * Receives each bus item whose tag matches a registered message.
 */
package com.lansano.app.android.aixinchou.rxbus;

public interface EventCallback {
  void onEvent(Object t);
}
