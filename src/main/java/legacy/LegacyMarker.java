/*
 * Empty interface over LegacySession, deprecated and marked for removal.
 */
package legacy;

import app.auth.codec.LegacySession;

@Deprecated(forRemoval = true)
public interface LegacyMarker extends LegacySession {
}
