/*
 * Keeps one process-wide list of live Activities so they can all be finished at once. BaseActivity
 * adds itself in onCreate and removes itself in onDestroy.
 */
package com.example.jiangjr.basic.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，退出登录或退出程序时一起关闭
 */
public class BaseAppManager {

    private static BaseAppManager sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    private BaseAppManager() {
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized BaseAppManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaseAppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭全部Activity
     */
    public void clear() {
        // Iterates over a copy, so removals made while Activities finish cannot disturb the loop;
        // the list is emptied afterwards either way.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
