/*
 * Empty public class with no fields or methods and only the default constructor.
 */
package app.stub;

public class Stub {
}
