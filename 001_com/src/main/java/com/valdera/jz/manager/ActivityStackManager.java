package com.valdera.jz.manager;

import com.elrozo.virtual.helper.utils.VLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of the app in the engine (WeChat) that are showing, by name, as the engine reports
 * their start and pause through LineMyOperaReceiver.
 */
public class ActivityStackManager {

    private static volatile ActivityStackManager instance;

    private final List<String> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(String name) {
        activities.add(name);
        VLog.d("ActivityStackManager", "showing " + activities);
    }

    public synchronized void removeActivity(String name) {
        activities.remove(name);
        VLog.d("ActivityStackManager", "showing " + activities);
    }
}
