/*
 * Implements a chain of responsibility. Each method forwards to the next provider, or returns
 * "unknown" at the end of the chain. Subclasses override only the values they can supply, inherit
 * forwarding for the rest, and can call super to fall back.
 */
package app.metadata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.flags.ContextValues;

public class MetadataProviderBase implements MetadataProvider {
    /**
     * Set by MetadataChainBuilder; null marks the last link.
     */
    public @Nullable MetadataProviderBase next;

    @Override public @NonNull ContextValues applicationInfo() {
        // At the end of the chain, all four application fields are "unknown".
        return next == null ? new ContextValues("unknown", "unknown", "unknown", "unknown"):
            next.applicationInfo();
    }

    @Override public @NonNull String osVersion() {
        return next == null ? "unknown" : next.osVersion();
    }

    @Override public @NonNull String osName() {
        return next == null ? "unknown" : next.osName();
    }

    @Override public @NonNull String deviceModel() {
        return next == null ? "unknown" : next.deviceModel();
    }

    @Override public @NonNull String deviceManufacturer() {
        return next == null ? "unknown" : next.deviceManufacturer();
    }

    @Override public @NonNull String platformName() {
        return next == null ? "unknown" : next.platformName();
    }

    @Override public @NonNull String deviceLocale() {
        return next == null ? "unknown" : next.deviceLocale();
    }
}
