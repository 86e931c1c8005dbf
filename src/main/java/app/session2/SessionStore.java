/*
 * Contract for reading, writing and clearing the session id, access token and refresh token
 * strings.
 */
package app.session2;

public interface SessionStore {
    void clear();

    String getAccessToken();

    String getRefreshToken();

    String getSessionId();

    void setAccessToken(String accessToken);

    void setRefreshToken(String refreshToken);

    void setSessionId(String sessionId);
}
