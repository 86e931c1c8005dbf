package app.theme3;

import androidx.compose.runtime.Immutable;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;

/**
 * Fourteen theme colors, each in its own snapshot state, so a read during composition subscribes
 * to that color alone. With structural equality, writing an equal color triggers no recomposition.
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
     * Callers pass colors by position only, and every parameter is a long. A reordered call still
     * compiles but swaps the colors.
     */
    public SGColors(final long border, final long highlight,
                    final long text, final long subtext, final long surface, final long accent, final long warning,
                    final long error, final long success, final long link, final long header, final long divider,
                    final long disabled, final long overlay) {
        // Colors are boxed to be stored in MutableState; the getters unbox them back to the packed
        // long.
        this.border = SnapshotStateKt.mutableStateOf(Color.box_impl(border), SnapshotStateKt.structuralEqualityPolicy());
        this.highlight = SnapshotStateKt.mutableStateOf(Color.box_impl(highlight), SnapshotStateKt.structuralEqualityPolicy());
        this.text = SnapshotStateKt.mutableStateOf(Color.box_impl(text), SnapshotStateKt.structuralEqualityPolicy());
        this.subtext = SnapshotStateKt.mutableStateOf(Color.box_impl(subtext), SnapshotStateKt.structuralEqualityPolicy());
        this.surface = SnapshotStateKt.mutableStateOf(Color.box_impl(surface), SnapshotStateKt.structuralEqualityPolicy());
        this.accent = SnapshotStateKt.mutableStateOf(Color.box_impl(accent), SnapshotStateKt.structuralEqualityPolicy());
        this.warning = SnapshotStateKt.mutableStateOf(Color.box_impl(warning), SnapshotStateKt.structuralEqualityPolicy());
        this.error = SnapshotStateKt.mutableStateOf(Color.box_impl(error), SnapshotStateKt.structuralEqualityPolicy());
        this.success = SnapshotStateKt.mutableStateOf(Color.box_impl(success), SnapshotStateKt.structuralEqualityPolicy());
        this.link = SnapshotStateKt.mutableStateOf(Color.box_impl(link), SnapshotStateKt.structuralEqualityPolicy());
        this.header = SnapshotStateKt.mutableStateOf(Color.box_impl(header), SnapshotStateKt.structuralEqualityPolicy());
        this.divider = SnapshotStateKt.mutableStateOf(Color.box_impl(divider), SnapshotStateKt.structuralEqualityPolicy());
        this.disabled = SnapshotStateKt.mutableStateOf(Color.box_impl(disabled), SnapshotStateKt.structuralEqualityPolicy());
        this.overlay = SnapshotStateKt.mutableStateOf(Color.box_impl(overlay), SnapshotStateKt.structuralEqualityPolicy());
    }

    public final long getHighlight() {
        return ((Color) surface.getValue()).unbox_impl();
    }

    public final long getBorder() {
        return ((Color) border.getValue()).unbox_impl();
    }
}
