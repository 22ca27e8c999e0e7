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

    /** An activity was added; the camera screen recolours its VIP icon. */
    public static class ActivityAddedEvent {
    }
}
