/*
 * Delivers either a result of type T or an error message.
 */
package callback;

public interface ResultCallback<T> {
    void onSuccess(T t);

    void onError(String msg);
}
