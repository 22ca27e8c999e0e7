package com.valdera.data.event;

/**
 * EventBus events of the app's screens.
 */
public final class AppEvents {

    private AppEvents() {
    }

    /** Closes the web and pay screens. */
    public static class FinishEvent {
    }
}
