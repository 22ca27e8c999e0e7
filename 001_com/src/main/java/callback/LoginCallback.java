/*
 * Receives a login outcome as a value of type T.
 */
package callback;

public interface LoginCallback<T> {
    void callback(T t);
}
