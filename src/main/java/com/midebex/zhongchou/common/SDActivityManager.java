package com.midebex.zhongchou.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens, the most recently resumed last, so dialogs can find the screen in
 * front and the app can close them all on exit.
 */
public class SDActivityManager {

    private static final SDActivityManager sInstance = new SDActivityManager();

    /**
     * Not synchronized. Lifecycle callbacks run on the main thread, and all calls must come from
     * there.
     */
    private final List<Activity> mActivities = new ArrayList<Activity>();

    private SDActivityManager() {
    }

    public static SDActivityManager getInstance() {
        return sInstance;
    }

    public void onCreate(Activity activity) {
        // Added at the end even before its first resume.
        mActivities.add(activity);
    }

    public void onResume(Activity activity) {
        // Removing and then adding moves the screen to the end, so the front one stays last. If it
        // is absent, remove does nothing and no duplicate appears.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public void onDestroy(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The screen in front, or null when none is open.
     */
    public Activity getLastActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    public void finishAllActivity() {
        // finish() calls back into onDestroy later, so the list is walked as a copy.
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
        // Cleared now, so getLastActivity returns null before the later onDestroy calls arrive.
        mActivities.clear();
    }
}
