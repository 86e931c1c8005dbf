/*
 * Immutable constraints and preferences for track selection, built from a mutable Builder. The
 * Builder's no-argument constructor supplies the defaults, and DEFAULT is one instance built from
 * those defaults. The constructor copies each builder field through static getters and freezes the
 * override map and the disabled-type set with Guava copies. buildUpon goes the other way: it seeds
 * a blank Builder with every field and with fresh mutable copies of those two collections. equals
 * and hashCode cover the same 26 fields, so a new field must be added to the constructor,
 * buildUpon, equals and hashCode together.
 */
package trackselection;

import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import com.google.android.exoplayer2.source.TrackGroup;

/**
 * Constraint parameters for track selection.
 */

public final class TrackSelectionParameters {
    /**
     * A builder for {@link TrackSelectionParameters}.
     */
    public static final class Builder {
        /**
         * The no-argument constructor sets the video and audio upper limits and the viewport size
         * to Integer.MAX_VALUE, so no int value can exceed them by default.
         */
        public int maxVideoWidth;
        public int maxVideoHeight;
        public int maxVideoFrameRate;
        public int maxVideoBitrate;
        /**
         * The four minimum video fields are never assigned by the no-argument constructor, so they
         * keep Java's default of 0.
         */
        public int minVideoWidth;
        public int minVideoHeight;
        public int minVideoFrameRate;
        public int minVideoBitrate;
        public int viewportWidth;
        public int viewportHeight;
        /**
         * Defaults to 0, unlike the other upper limits, which start at Integer.MAX_VALUE.
         */
        public int maxVideoPixelCount;
        /**
         * Preference lists are Guava ImmutableLists, so the builder and the built parameters can
         * share one list object without copying it.
         */
        public ImmutableList<String> preferredVideoMimeTypes;
        public int maxAudioChannelCount;
        public int maxAudioBitrate;
        public ImmutableList<String> preferredAudioLanguages;
        public ImmutableList<String> preferredAudioMimeTypes;
        public int preferredAudioRoleFlags;
        public ImmutableList<String> preferredTextLanguages;
        public int preferredTextRoleFlags;
        /**
         * adaptiveEnabled starts true, and every other boolean in the builder starts false.
         */
        public boolean adaptiveEnabled;
        public boolean forceLowestBitrate;
        public boolean forceHighestSupportedBitrate;
        /**
         * Keyed by TrackGroup, so entry lookup depends on TrackGroup equality. The constructor
         * copies this map into an ImmutableMap, and buildUpon copies it back into a fresh HashMap.
         */
        public HashMap<TrackGroup, SelectionOverride> selectionOverrides;
        public HashSet<Integer> disabledTrackTypes;
        public int disabledTrackTypeFlags;
        public boolean viewportOrientationMayChange;

        /**
         * DEFAULT is built from an untouched builder made by this constructor, so these values are
         * also what DEFAULT holds.
         */
        @Deprecated
        public Builder() {
            maxVideoWidth = Integer.MAX_VALUE;
            maxVideoHeight = Integer.MAX_VALUE;
            maxVideoFrameRate = Integer.MAX_VALUE;
            maxVideoBitrate = Integer.MAX_VALUE;
            maxAudioChannelCount = Integer.MAX_VALUE;
            maxAudioBitrate = Integer.MAX_VALUE;
            adaptiveEnabled = true;
            preferredAudioLanguages = ImmutableList.of();
            preferredAudioRoleFlags = 0;
            preferredTextLanguages = ImmutableList.of();
            preferredTextRoleFlags = 0;
            viewportWidth = Integer.MAX_VALUE;
            viewportHeight = Integer.MAX_VALUE;
            preferredVideoMimeTypes = ImmutableList.of();
            preferredAudioMimeTypes = ImmutableList.of();
            maxVideoPixelCount = 0;
            viewportOrientationMayChange = false;
            forceLowestBitrate = false;
            forceHighestSupportedBitrate = false;
            selectionOverrides = new HashMap<>();
            disabledTrackTypes = new HashSet<>();
            disabledTrackTypeFlags = 0;
        }

        /**
         * Creates a builder without defaults; every field is expected to be set by the caller.
         */
        public Builder(int unused) {
        }

        /**
         * These static accessors read builder fields one to one for the parameters constructor.
         * They add no checks and no copies.
         */
        public static int getMaxVideoWidth(Builder builder) {
            return builder.maxVideoWidth;
        }

        public static int getMaxVideoHeight(Builder builder) {
            return builder.maxVideoHeight;
        }

        public static int getMaxVideoFrameRate(Builder builder) {
            return builder.maxVideoFrameRate;
        }

        public static int getMaxVideoBitrate(Builder builder) {
            return builder.maxVideoBitrate;
        }

        public static int getMinVideoWidth(Builder builder) {
            return builder.minVideoWidth;
        }

        public static int getMinVideoHeight(Builder builder) {
            return builder.minVideoHeight;
        }

        public static int getMinVideoFrameRate(Builder builder) {
            return builder.minVideoFrameRate;
        }

        public static int getMinVideoBitrate(Builder builder) {
            return builder.minVideoBitrate;
        }

        public static int getMaxAudioChannelCount(Builder builder) {
            return builder.maxAudioChannelCount;
        }

        public static int getMaxAudioBitrate(Builder builder) {
            return builder.maxAudioBitrate;
        }

        public static boolean isAdaptiveEnabled(Builder builder) {
            return builder.adaptiveEnabled;
        }

        public static ImmutableList getPreferredAudioLanguages(Builder builder) {
            return builder.preferredAudioLanguages;
        }

        public static int getPreferredAudioRoleFlags(Builder builder) {
            return builder.preferredAudioRoleFlags;
        }

        public static ImmutableList getPreferredTextLanguages(Builder builder) {
            return builder.preferredTextLanguages;
        }

        public static int getPreferredTextRoleFlags(Builder builder) {
            return builder.preferredTextRoleFlags;
        }

        public static int getViewportWidth(Builder builder) {
            return builder.viewportWidth;
        }

        public static int getViewportHeight(Builder builder) {
            return builder.viewportHeight;
        }

        public static ImmutableList getPreferredVideoMimeTypes(Builder builder) {
            return builder.preferredVideoMimeTypes;
        }

        public static ImmutableList getPreferredAudioMimeTypes(Builder builder) {
            return builder.preferredAudioMimeTypes;
        }

        public static int getMaxVideoPixelCount(Builder builder) {
            return builder.maxVideoPixelCount;
        }

        public static boolean isViewportOrientationMayChange(Builder builder) {
            return builder.viewportOrientationMayChange;
        }

        public static boolean isForceLowestBitrate(Builder builder) {
            return builder.forceLowestBitrate;
        }

        public static boolean isForceHighestSupportedBitrate(Builder builder) {
            return builder.forceHighestSupportedBitrate;
        }

        /**
         * Returns the builder's live map, not a copy. The parameters constructor makes its own
         * copy from it.
         */
        public static HashMap getSelectionOverrides(Builder builder) {
            return builder.selectionOverrides;
        }

        public static HashSet getDisabledTrackTypes(Builder builder) {
            return builder.disabledTrackTypes;
        }

        public static int getDisabledTrackTypeFlags(Builder builder) {
            return builder.disabledTrackTypeFlags;
        }

        /**
         * i is ignored and every override is removed; with no overrides this returns without effect.
         */
        public final void clearOverrides(int i) {

            // Removing through the values iterator deletes whole entries, keys included, which
            // leaves the map empty, just as clear() would. A null map here throws
            // NullPointerException.
            Iterator<SelectionOverride> it = selectionOverrides.values().iterator();

            // Each existing override is removed.
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
        }
    }

    /**
     * Two builders left at their defaults produce parameters equal to DEFAULT, because equals
     * compares every field and the default override map and disabled-type set are both empty.
     */
    public static final TrackSelectionParameters DEFAULT;
    public final boolean adaptiveEnabled;
    public final ImmutableList<String> preferredAudioLanguages;
    public final int preferredAudioRoleFlags;
    public final ImmutableList<String> preferredTextLanguages;
    public final int preferredTextRoleFlags;
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoFrameRate;
    public final int maxVideoBitrate;
    public final ImmutableList<String> preferredVideoMimeTypes;
    public final ImmutableList<String> preferredAudioMimeTypes;
    public final int maxAudioChannelCount;
    public final int maxAudioBitrate;

    public final int minVideoWidth;

    public final int minVideoHeight;
    public final int minVideoFrameRate;

    public final int minVideoBitrate;

    public final int disabledTrackTypeFlags;
    public final int maxVideoPixelCount;
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;
    public final boolean forceLowestBitrate;
    public final boolean forceHighestSupportedBitrate;
    public final ImmutableMap<TrackGroup, SelectionOverride> selectionOverrides;
    public final ImmutableSet<Integer> disabledTrackTypes;

    static {
        // The no-argument constructor is needed here because Builder(int) would leave the
        // collections null, and the copies in the parameters constructor would then throw.
        Builder builder = new Builder();

        DEFAULT = new TrackSelectionParameters(builder);
    }

    /**
     * Reads each field through the Builder's static getters. Lists are kept as they are, since
     * ImmutableList cannot change, while the override map and the disabled-type set are copied.
     * Later edits to the builder therefore never reach this object.
     */
    public TrackSelectionParameters(Builder builder) {


        maxVideoWidth = Builder.getMaxVideoWidth(builder);
        maxVideoHeight = Builder.getMaxVideoHeight(builder);
        maxVideoFrameRate = Builder.getMaxVideoFrameRate(builder);
        maxVideoBitrate = Builder.getMaxVideoBitrate(builder);
        minVideoWidth = Builder.getMinVideoWidth(builder);
        minVideoHeight = Builder.getMinVideoHeight(builder);
        minVideoFrameRate = Builder.getMinVideoFrameRate(builder);
        minVideoBitrate = Builder.getMinVideoBitrate(builder);
        maxAudioChannelCount = Builder.getMaxAudioChannelCount(builder);
        maxAudioBitrate = Builder.getMaxAudioBitrate(builder);
        adaptiveEnabled = Builder.isAdaptiveEnabled(builder);
        preferredAudioLanguages = Builder.getPreferredAudioLanguages(builder);
        preferredAudioRoleFlags = Builder.getPreferredAudioRoleFlags(builder);
        preferredTextLanguages = Builder.getPreferredTextLanguages(builder);
        preferredTextRoleFlags = Builder.getPreferredTextRoleFlags(builder);
        viewportWidth = Builder.getViewportWidth(builder);
        viewportHeight = Builder.getViewportHeight(builder);
        preferredVideoMimeTypes = Builder.getPreferredVideoMimeTypes(builder);
        preferredAudioMimeTypes = Builder.getPreferredAudioMimeTypes(builder);
        disabledTrackTypeFlags = Builder.getDisabledTrackTypeFlags(builder);
        maxVideoPixelCount = Builder.getMaxVideoPixelCount(builder);
        viewportOrientationMayChange = Builder.isViewportOrientationMayChange(builder);
        forceLowestBitrate = Builder.isForceLowestBitrate(builder);
        forceHighestSupportedBitrate = Builder.isForceHighestSupportedBitrate(builder);
        // ImmutableMap.copyOf rejects null keys or values with NullPointerException, and it keeps
        // the HashMap's iteration order from the moment of the copy.
        selectionOverrides = ImmutableMap.copyOf(Builder.getSelectionOverrides(builder));
        disabledTrackTypes = ImmutableSet.copyOf(Builder.getDisabledTrackTypes(builder));
    }

    /**
     * Starts from Builder(0) instead of the defaults because every field is overwritten below. A
     * field left out here would stay 0, false or null in the returned builder.
     */
    public final Builder buildUpon() {
        Builder builder = new Builder(0);
        builder.maxVideoWidth = maxVideoWidth;
        builder.maxVideoHeight = maxVideoHeight;
        builder.maxVideoFrameRate = maxVideoFrameRate;
        builder.maxVideoBitrate = maxVideoBitrate;
        builder.minVideoWidth = minVideoWidth;
        builder.minVideoHeight = minVideoHeight;
        builder.minVideoFrameRate = minVideoFrameRate;
        builder.minVideoBitrate = minVideoBitrate;
        builder.maxAudioChannelCount = maxAudioChannelCount;
        builder.maxAudioBitrate = maxAudioBitrate;
        builder.adaptiveEnabled = adaptiveEnabled;
        builder.preferredAudioLanguages = preferredAudioLanguages;
        builder.preferredAudioRoleFlags = preferredAudioRoleFlags;
        builder.preferredTextLanguages = preferredTextLanguages;
        builder.preferredTextRoleFlags = preferredTextRoleFlags;
        builder.viewportWidth = viewportWidth;
        builder.viewportHeight = viewportHeight;
        builder.preferredVideoMimeTypes = preferredVideoMimeTypes;
        builder.preferredAudioMimeTypes = preferredAudioMimeTypes;
        builder.disabledTrackTypeFlags = disabledTrackTypeFlags;
        builder.maxVideoPixelCount = maxVideoPixelCount;
        builder.viewportOrientationMayChange = viewportOrientationMayChange;
        builder.forceLowestBitrate = forceLowestBitrate;
        builder.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
        // The builder needs mutable collections, so the immutable ones are copied into a new
        // HashSet and HashMap. clearOverrides on the returned builder then empties only that copy,
        // never this instance.
        builder.disabledTrackTypes = new HashSet<Integer>(disabledTrackTypes);
        builder.selectionOverrides = new HashMap<TrackGroup, SelectionOverride>(selectionOverrides);

        return builder;
    }

    /**
     * Compares the same fields that the constructor copies. Preference lists compare in order, so
     * languages [en, fr] and [fr, en] differ, while disabledTrackTypes compares as a set and
     * ignores order.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }

        // Uses a getClass comparison, but since the class is final this gives the same answer as
        // instanceof.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TrackSelectionParameters other = (TrackSelectionParameters) o;

        return maxVideoWidth == other.maxVideoWidth
                && maxVideoHeight == other.maxVideoHeight
                && maxVideoFrameRate == other.maxVideoFrameRate
                && maxVideoBitrate == other.maxVideoBitrate
                && minVideoWidth == other.minVideoWidth
                && minVideoHeight == other.minVideoHeight
                && minVideoFrameRate == other.minVideoFrameRate
                && minVideoBitrate == other.minVideoBitrate
                && adaptiveEnabled == other.adaptiveEnabled
                && maxAudioChannelCount == other.maxAudioChannelCount
                && maxAudioBitrate == other.maxAudioBitrate
                && preferredAudioLanguages.equals(other.preferredAudioLanguages)
                && preferredAudioRoleFlags == other.preferredAudioRoleFlags
                && preferredTextLanguages.equals(other.preferredTextLanguages)
                && preferredTextRoleFlags == other.preferredTextRoleFlags
                && viewportWidth == other.viewportWidth
                && viewportHeight == other.viewportHeight
                && preferredVideoMimeTypes.equals(other.preferredVideoMimeTypes)
                && preferredAudioMimeTypes.equals(other.preferredAudioMimeTypes)
                && disabledTrackTypeFlags == other.disabledTrackTypeFlags
                && maxVideoPixelCount == other.maxVideoPixelCount
                && viewportOrientationMayChange == other.viewportOrientationMayChange
                && forceLowestBitrate == other.forceLowestBitrate
                && forceHighestSupportedBitrate == other.forceHighestSupportedBitrate
                && selectionOverrides.equals(other.selectionOverrides)
                && disabledTrackTypes.equals(other.disabledTrackTypes);
    }

    /**
     * Folds the fields in the same order as equals, using the 31 multiplier and counting booleans
     * as 1 or 0. Int overflow wraps around: for DEFAULT, the first step gives 31 * 1 +
     * Integer.MAX_VALUE = -2147483618.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + maxVideoWidth;
        result = 31 * result + maxVideoHeight;
        result = 31 * result + maxVideoFrameRate;
        result = 31 * result + maxVideoBitrate;

        result = 31 * result + minVideoWidth;
        result = 31 * result + minVideoHeight;
        result = 31 * result + minVideoFrameRate;
        result = 31 * result + minVideoBitrate;

        result = 31 * result + (adaptiveEnabled ? 1 : 0);
        result = 31 * result + maxAudioChannelCount;
        result = 31 * result + maxAudioBitrate;
        result = 31 * result + preferredAudioLanguages.hashCode();
        result = 31 * result + preferredAudioRoleFlags;
        result = 31 * result + preferredTextLanguages.hashCode();
        result = 31 * result + preferredTextRoleFlags;

        result = 31 * result + viewportWidth;
        result = 31 * result + viewportHeight;
        result = 31 * result + preferredVideoMimeTypes.hashCode();
        result = 31 * result + preferredAudioMimeTypes.hashCode();
        result = 31 * result + disabledTrackTypeFlags;
        result = 31 * result + maxVideoPixelCount;
        result = 31 * result + (viewportOrientationMayChange ? 1 : 0);
        result = 31 * result + (forceLowestBitrate ? 1 : 0);
        result = 31 * result + (forceHighestSupportedBitrate ? 1 : 0);
        result = 31 * result + selectionOverrides.hashCode();
        result = 31 * result + disabledTrackTypes.hashCode();

        return result;
    }
}
