package com.valdera.data.event;

/**
 * The user must log in again; the screen showing it opens the login page.
 */
public class LoginRequiredEvent {
}
