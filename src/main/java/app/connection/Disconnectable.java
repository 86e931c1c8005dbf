/*
 * Declares the single disconnect() operation, which ListenableConnection inherits.
 */
package app.connection;

public interface Disconnectable {
    void disconnect();
}
