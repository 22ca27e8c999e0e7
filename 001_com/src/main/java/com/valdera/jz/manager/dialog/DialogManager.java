package com.valdera.jz.manager.dialog;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The popup queue: entries wait here and showNext shows the one with the highest priority (the
 * earliest added among equals), unless the one shown before is still up. Each popup calls showNext
 * again when it closes.
 */
public class DialogManager {

    private static final DialogManager instance = new DialogManager();

    private final List<Config<?>> queue = new ArrayList<>();
    private Config<?> current;

    public static DialogManager getInstance() {
        return instance;
    }

    public synchronized void add(Config<?> config) {
        int i = 0;
        while (i < queue.size() && queue.get(i).getPriority() >= config.getPriority()) {
            i++;
        }
        queue.add(i, config);
    }

    public synchronized void showNext() {
        if (current != null && isShowing(current)) {
            return;
        }
        current = queue.isEmpty() ? null : queue.remove(0);
        if (current != null) {
            show(current);
        }
    }

    /** A dialog is up while it shows; a queued screen from its start until it reports closed. */
    private static boolean isShowing(Config<?> config) {
        Object type = config.getBaseType().getType();
        return type instanceof Dialog ? ((Dialog) type).isShowing() : type instanceof ActivityConfig;
    }

    /** The screen of a queued entry has closed: the next entry follows. */
    public synchronized void closed(Config<?> config) {
        if (current == config) {
            current = null;
            showNext();
        }
    }

    private <T> void show(Config<T> config) {
        config.getBaseType().init(config);
        config.getBaseType().show(config);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Config<T> findConfig(String uuid) {
        if (current != null && current.getUuid().equals(uuid)) {
            return (Config<T>) current;
        }
        for (Config<?> config : queue) {
            if (config.getUuid().equals(uuid)) {
                return (Config<T>) config;
            }
        }
        return null;
    }
}
