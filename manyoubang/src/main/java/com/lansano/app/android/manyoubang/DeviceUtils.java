package com.lansano.app.android.manyoubang;

import android.content.Context;

import com.lansano.app.android.manyoubang.utils.PrefsUtils;

import java.util.UUID;

/**
 * The device id: a random UUID made on first use and kept in the preferences.
 */
public class DeviceUtils {
    public static String getDeviceId(Context context) {
        String deviceId = (String) PrefsUtils.get(context, "device_id", "");
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            PrefsUtils.put(context, "device_id", deviceId);
        }
        return deviceId;
    }
}
