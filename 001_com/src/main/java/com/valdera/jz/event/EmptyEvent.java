/*
 * Event type with no fields, so only its class tells it apart.
 */
package com.valdera.jz.event;

public class EmptyEvent {
}
