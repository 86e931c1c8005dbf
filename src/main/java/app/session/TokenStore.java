/*
 * Keeps the access token, refresh token and session id in memory as plain fields. Each setter
 * overwrites one value, each getter returns the current value or null, and clear() resets all
 * three.
 */
package app.session;

import app.session2.SessionStore;

public final class TokenStore implements SessionStore {

    public String accessToken;
    public String refreshToken;
    public String sessionId;

    @Override
    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public final String getAccessToken() {
        return this.accessToken;
    }

    @Override
    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    /**
     * After clear(), each getter returns null until its matching setter runs again.
     */
    @Override
    public final void clear() {
        this.accessToken = null;
        this.refreshToken = null;
        this.sessionId = null;
    }
}
