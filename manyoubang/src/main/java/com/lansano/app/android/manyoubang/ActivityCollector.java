package com.lansano.app.android.manyoubang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lansano.app.android.manyoubang.ui.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities, so that one kind of screen or all of them can be closed.
 */
public class ActivityCollector {
    private static final ActivityCollector instance = new ActivityCollector();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityCollector getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivity(Class<? extends Activity> activityClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == activityClass) activity.finish();
        }
    }

    /** Closes every screen and opens the welcome screen (login, sign-up) from the given context. */
    public void finishAll(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        context.startActivity(new Intent(context, WelcomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
