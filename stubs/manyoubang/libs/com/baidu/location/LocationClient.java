// Stand-in for the Baidu location SDK (no registry here serves it). There is no positioning here:
// a started client delivers a fix only when the system property baidu.location.fix gives one, as
// "latitude,longitude,province,city,address", on the main thread, again every scan span (>= 1000 ms)
// until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String FIX_SETTING = "baidu.location.fix";

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readFix();
            if (!started || location == null)
                return;
            for (BDLocationListener listener : new ArrayList<>(listeners))
                listener.onReceiveLocation(location);
            if (started && option.getScanSpan() >= 1000)
                handler.postDelayed(this, option.getScanSpan());
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started)
            return;
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private static BDLocation readFix() {
        String fix = System.getProperty(FIX_SETTING);
        if (fix == null || fix.isEmpty())
            return null;
        String[] parts = fix.split(",", 5);
        if (parts.length < 5)
            return null;
        return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts[2], parts[3], parts[4]);
    }
}
