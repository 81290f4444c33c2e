/*
 * Holds a key with an address and a thumbnail address, all plain strings, with no methods.
 */
package com.lansano.app.android.aixinchou.model;

public class SortFile {
    public String key;
    public String addr;
    public String addr_thumb;
}
