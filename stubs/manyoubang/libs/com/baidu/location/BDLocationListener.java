// Stand-in for the Baidu location SDK (no registry here serves it): the fix callback.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
