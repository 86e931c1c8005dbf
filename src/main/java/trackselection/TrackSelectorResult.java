/*
 * Bundles per-renderer configurations and selections with the track groups they came from. The
 * same index addresses one renderer in both arrays.
 */
package trackselection;

import androidx.annotation.Nullable;

import app.image.RendererConfiguration;

import app.delivery.TrackGroupArray;

import util.Util;

/**
 * The result of a {@link TrackSelector} operation.
 */

public final class TrackSelectorResult {
    public final RendererConfiguration[] rendererConfigurations;
    public final Stream2[] selections;
    public final TrackGroupArray trackGroups;
    @Nullable
    public final Object info;
    public final int rendererCount;

    public TrackSelectorResult(RendererConfiguration[] rendererConfigurations, Stream2[] selections,
                               TrackGroupArray trackGroups) {
        this.rendererConfigurations = rendererConfigurations;
        // The clone is shallow: later writes to the caller's array do not show here, but the
        // Stream2 objects themselves are shared.
        this.selections = selections.clone();
        this.trackGroups = trackGroups;
        this.info = null;
        // Counted from rendererConfigurations only. isEquivalentTo indexes both arrays with the
        // same index, so an index that one array lacks throws ArrayIndexOutOfBoundsException.
        this.rendererCount = rendererConfigurations.length;
    }

    /**
     * Returns whether this result is equivalent to {@code other} for the renderer at index {@code
     * index}.
     */

    public final boolean isEquivalentTo(@Nullable TrackSelectorResult other, int index) {
        if (other == null) {
            return false;
        }

        RendererConfiguration rendererConfiguration = rendererConfigurations[index];
        RendererConfiguration otherRendererConfiguration = other.rendererConfigurations[index];

        // Only the configuration and the selection at that index are compared, and trackGroups and
        // info play no part. Two results with different track groups can therefore still be
        // equivalent at index 0.
        return Util.areEqual(rendererConfiguration, otherRendererConfiguration)
                && Util.areEqual(selections[index], other.selections[index]);
    }
}
