package com.valdera.data.event;

/**
 * The heartbeat found the account in use on another device.
 */
public class ExitEvent {
}
