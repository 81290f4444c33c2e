// Stand-in for the Baidu speech SDK (no registry here serves it): the recognition service the app
// names as a component; it recognises nothing.
package com.baidu.speech;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class VoiceRecognitionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
