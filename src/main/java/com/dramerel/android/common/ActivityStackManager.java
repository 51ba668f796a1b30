/*
 * Tracks live activities through lifecycle callbacks: each created activity is added and each
 * destroyed one removed, so the list holds those created and not yet destroyed. Lookups and
 * finishing by class walk that list; the other callbacks do nothing.
 */
package com.dramerel.android.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive now, in the order they were created. The application registers it at start.
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public boolean contains(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            // Classes are compared exactly, so a subclass of the requested class does not count.
            if (activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every live activity of that class. */
    public void finishActivity(Class<? extends Activity> clazz) {
        // The loop runs over a copy, so a destroy callback that removes entries cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Without this removal, finished activities would stay referenced and would still match
        // contains.
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
