package com.lansano.app.android.aixinchou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens screens as Android would, and after each test ends what they left running, so that nothing
 * of one test reaches the main looper of the next: the screens are destroyed (their Rx calls are
 * disposed), the threads of the app's Rx work (io, computation; the unbound SMS countdowns too)
 * are stopped, and what they posted runs while the test's application still exists.
 */
public class Screens extends ExternalResource {
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private ScheduledExecutorService background;

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Destroys a screen the user has left, as Android does. */
    public static void close(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) controller.close();
        }
    }

    @Override
    protected void before() {
        opened.clear();
        background = Executors.newScheduledThreadPool(4);
        Scheduler scheduler = Schedulers.from(background);
        RxJavaPlugins.setIoSchedulerHandler(s -> scheduler);
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
    }

    @Override
    protected void after() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
        opened.clear();
        background.shutdownNow();
        try {
            background.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
    }
}
