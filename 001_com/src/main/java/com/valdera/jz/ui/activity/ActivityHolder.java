/*
 * Holds no fields or methods; it is an empty final class.
 */
package com.valdera.jz.ui.activity;

public final class ActivityHolder {
}
