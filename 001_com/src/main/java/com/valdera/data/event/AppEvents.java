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

    /** The page reports a payment. */
    public static class PaySuccessEvent {
    }

    /** A new user paid for the first time. */
    public static class NewUserEvent {
    }

    /** The user's VIP state was refreshed from the backend. */
    public static class UserInfoEvent {
    }

    /** The account or the guest screens changed: the screens refresh. */
    public static class ActivityAddedEvent {
    }
}
