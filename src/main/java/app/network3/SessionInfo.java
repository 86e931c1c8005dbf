/*
 * Exposes the current user id and session token, and ends the session through logout.
 */
package app.network3;

public interface SessionInfo {
    void logout();

    String getUserId();

    String getSessionToken();
}
