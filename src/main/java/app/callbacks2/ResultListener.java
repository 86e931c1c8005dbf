/*
 * Receives an operation's outcome: a Serializable result, or the failing exception.
 */
package app.callbacks2;

import java.io.Serializable;

public interface ResultListener<T> {
    void onSuccess(Serializable result);
    void onFailure(Exception exception);
}
