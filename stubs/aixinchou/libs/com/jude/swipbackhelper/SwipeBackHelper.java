// Stand-in for SwipeBackHelper (com.jude:swipebackhelper): keeps one SwipeBackPage per activity; no swipe gesture.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackHelper {

    private static final List<SwipeBackPage> pages = new ArrayList<>();

    public static void onCreate(Activity activity) {
        if (findPage(activity) == null) {
            pages.add(new SwipeBackPage(activity));
        }
    }

    public static void onPostCreate(Activity activity) {
        // Only checks that onCreate ran; the library's onPostCreate also attaches its swipe layout
        // to the activity here.
        getCurrentPage(activity);
    }

    public static void onDestroy(Activity activity) {
        pages.remove(getCurrentPage(activity));
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page == null) {
            throw new RuntimeException("You Should call SwipeBackHelper.onCreate(activity) first");
        }
        return page;
    }

    private static SwipeBackPage findPage(Activity activity) {
        for (SwipeBackPage page : pages) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }
}
