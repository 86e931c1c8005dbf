/*
 * Adds listener registration to Disconnectable: a ResultListener receives a non-null typed result,
 * or an integer code with a non-null message or error text.
 */
package app.connection;

import androidx.annotation.NonNull;

public interface ListenableConnection<T> extends Disconnectable {

    void registerListener(ResultListener<T> resultListener);

    interface ResultListener<T> {
        void onSuccess(@NonNull T result);

        void onMessage(int code, @NonNull String message);

        void onError(int code, @NonNull String message);
    }
}
