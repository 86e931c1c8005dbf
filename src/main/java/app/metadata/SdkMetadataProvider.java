package app.metadata;

import androidx.annotation.NonNull;

import app.flags.ContextValues;

/**
 * Supplies the SDK's own name and version as application info.
 */
public final class SdkMetadataProvider extends MetadataProviderBase {
    /**
     * Fixed values, so this link never defers and ends any applicationInfo lookup.
     */
    @Override public @NonNull ContextValues applicationInfo() {
        return new ContextValues("android-client-sdk", "5.0.2", "android-client-sdk", "5.0.2");
    }
}
