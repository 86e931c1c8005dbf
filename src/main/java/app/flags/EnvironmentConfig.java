/*
 * Holds a version number, a string-to-string override map, a backend task and an active flag that
 * the constructor always sets to false.
 */
package app.flags;

import app.transport.backend.TransportBackendTask;

import java.util.HashMap;
import java.util.Map;

public final class EnvironmentConfig {
    public final int version;
    public final Map<String, String> overrides;
    public final TransportBackendTask store;
    public final boolean active;

    public EnvironmentConfig(int version, HashMap overrides, TransportBackendTask store) {
        this.version = version;
        // The given map is copied, so later changes to the caller's map don't reach overrides. A
        // null map throws NullPointerException.
        this.overrides = new HashMap<String, String>(overrides);
        this.store = store;
        this.active = false;
    }
}
