package com.lansano.app.android.aixinchou.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */
public class CountdownUtils {

    /**
     * Emits sec, sec - 1, ... 0, one a second starting at once, on the main thread, then completes.
     */
    public static Observable<Integer> countdown(final int sec) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(sec + 1)
                .map(elapsed -> sec - elapsed.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
