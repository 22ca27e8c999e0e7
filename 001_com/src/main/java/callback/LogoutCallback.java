/*
 * Reports a logout's outcome: success, or failure with a message.
 */
package callback;

public interface LogoutCallback {
    void success();

    void fail(String msg);
}
