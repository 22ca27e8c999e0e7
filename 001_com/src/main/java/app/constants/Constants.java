/*
 * Declares no members, and the private constructor stops anyone making an instance.
 */
package app.constants;

public final class Constants {

    private Constants() {
    }
}
