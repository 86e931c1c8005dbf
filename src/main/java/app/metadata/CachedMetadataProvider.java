/*
 * Returns application info supplied in advance, and defers to the next chain link when that info
 * has no application id.
 */
package app.metadata;

import androidx.annotation.NonNull;

import app.flags.ContextValues;

public final class CachedMetadataProvider extends MetadataProviderBase {
    public ContextValues appInfo;

    @Override public @NonNull ContextValues applicationInfo() {
        ContextValues result = this.appInfo;
        return result.applicationId == null ? super.applicationInfo() : result;
    }
}
