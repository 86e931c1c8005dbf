/*
 * Builds a chain of metadata providers from optional preset info and an optional Application,
 * ending with the SDK defaults, and returns the first link.
 */
package app.metadata;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.flags.ContextValues;

public final class MetadataChainBuilder {
    public @Nullable ContextValues appInfo;
    public @Nullable Application application;

    public final MetadataProvider build() {
        List<MetadataProviderBase> links = new ArrayList<>();

        // Order sets priority: preset info first, then Android lookups, then SdkMetadataProvider.
        // Each link either answers or passes the call to the next.
        if (appInfo != null) {
            CachedMetadataProvider provider = new CachedMetadataProvider();
            provider.appInfo = appInfo;
            links.add(provider);
        }

        if (application != null) {
            links.add(new AndroidMetadataProvider(application));
        }

        links.add(new SdkMetadataProvider());

        // Link adjacent items
        for (int k = 0, end = links.size() - 1; k < end; k = k + 1) {
            MetadataProviderBase current = links.get(k);
            MetadataProviderBase following = links.get(k + 1);
            current.next = following;
        }

        // The list always has at least the SDK link, so index 0 exists.
        return links.get(0);
    }
}
