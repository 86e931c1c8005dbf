/*
 * Holds the app's fourteen extra theme colors. Each color sits in its own Compose MutableState
 * with structural equality, so writing an equal color notifies no one, and writing a different one
 * recomposes only the readers of that slot. The constructor takes raw long colors and boxes them
 * with ThemeInterop.boxColor for storage, and the getters unbox them again. AppColors builds the
 * light and dark instances, and AppThemeKt.getSgColors hands them out.
 */
package app.theme3;

import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * The fields are final references that never change, so any color change goes through the state
 * objects they hold, and Compose can observe it.
 */
@Immutable
public final class SGColors {
    public final MutableState border;
    public final MutableState highlight;
    public final MutableState text;
    public final MutableState subtext;
    public final MutableState surface;
    public final MutableState accent;
    public final MutableState warning;
    public final MutableState error;
    public final MutableState success;
    public final MutableState link;
    public final MutableState header;
    public final MutableState divider;
    public final MutableState disabled;
    public final MutableState overlay;

    /**
     * Every parameter is a long, so callers must keep this exact positional order; swapping two
     * arguments silently swaps two colors.
     */
    public SGColors(final long border, final long highlight,
                    final long text, final long subtext, final long surface, final long accent, final long warning,
                    final long error, final long success, final long link, final long header, final long divider,
                    final long disabled, final long overlay) {
        // Each value is boxed before it is stored, because MutableState holds objects.
        this.border = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(border), SnapshotStateKt.structuralEqualityPolicy());
        this.highlight = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(highlight), SnapshotStateKt.structuralEqualityPolicy());
        this.text = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(text), SnapshotStateKt.structuralEqualityPolicy());
        this.subtext = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(subtext), SnapshotStateKt.structuralEqualityPolicy());
        this.surface = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(surface), SnapshotStateKt.structuralEqualityPolicy());
        this.accent = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(accent), SnapshotStateKt.structuralEqualityPolicy());
        this.warning = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(warning), SnapshotStateKt.structuralEqualityPolicy());
        this.error = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(error), SnapshotStateKt.structuralEqualityPolicy());
        this.success = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(success), SnapshotStateKt.structuralEqualityPolicy());
        this.link = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(link), SnapshotStateKt.structuralEqualityPolicy());
        this.header = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(header), SnapshotStateKt.structuralEqualityPolicy());
        this.divider = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(divider), SnapshotStateKt.structuralEqualityPolicy());
        this.disabled = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(disabled), SnapshotStateKt.structuralEqualityPolicy());
        this.overlay = SnapshotStateKt.mutableStateOf(ThemeInterop.boxColor(overlay), SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Reads the state, so calling this during composition subscribes the caller to later highlight
     * changes.
     */
    public final long getHighlight() {
        return ThemeInterop.unboxColor(highlight.getValue());
    }

    /**
     * Unboxes the current border state value, with the same subscription effect as getHighlight.
     */
    public final long getBorder() {
        return ThemeInterop.unboxColor(border.getValue());
    }
}
