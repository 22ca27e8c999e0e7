/*
 * Holds no members; the private constructor prevents creating any instance.
 */
package app.briletro;

public final class BrileTroHelper {


    private BrileTroHelper() {}

}
