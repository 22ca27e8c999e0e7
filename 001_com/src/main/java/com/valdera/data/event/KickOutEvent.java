package com.valdera.data.event;

/**
 * The user confirmed the kick-out dialog: the phone session ends.
 */
public class KickOutEvent {
}
