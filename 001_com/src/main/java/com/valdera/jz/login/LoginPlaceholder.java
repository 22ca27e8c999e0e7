/*
 * Declares an empty final class with no fields or methods.
 */
package com.valdera.jz.login;

public final class LoginPlaceholder {
}
