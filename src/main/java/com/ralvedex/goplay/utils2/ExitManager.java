package com.ralvedex.goplay.utils2;

import android.app.Activity;

import java.util.LinkedList;

/**
 * Keeps the open activities in the order they were created, so the app can close all of them
 * or return to an earlier screen.
 */
public class ExitManager {
    private static ExitManager instance;
    private final LinkedList<Activity> activities = new LinkedList<>();

    private ExitManager() {
    }

    public static synchronized ExitManager getInstance() {
        if (instance == null) {
            instance = new ExitManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity opened after the most recent one of the given class, so that
     * screen comes back to the front. Nothing is finished when no such activity is open.
     */
    public void finishQueueBehind(Class<?> clazz) {
        int index = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == clazz) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // Copied first, because finishing may remove entries from the list.
        for (Activity activity : new LinkedList<>(activities.subList(index + 1, activities.size()))) {
            activity.finish();
        }
    }

    /**
     * 退出程序: finishes every open activity.
     */
    public void exit() {
        for (Activity activity : new LinkedList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
