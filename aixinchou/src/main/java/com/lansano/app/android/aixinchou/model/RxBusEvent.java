/*
 * Pairs a tag string with a message string; the constructor only stores both, and both fields stay
 * public and mutable.
 */
package com.lansano.app.android.aixinchou.model;

public class RxBusEvent {
    public RxBusEvent(String rxBusTag, String rxBusMsg) {
        this.rxBusTag = rxBusTag;
        this.rxBusMsg = rxBusMsg;
    }

    public String rxBusTag;
    public String rxBusMsg;
}
