/*
 * Immutable pair of strings, src and thumbnailSrc, fixed by the constructor and read through
 * getters. @Keep stops shrinking from renaming or removing the class.
 */
package com.torradex.actioncards.renderer.components.attributes;

import androidx.annotation.Keep;

@Keep
public final class AltText {

    private final String src;

    private final String thumbnailSrc;

    public AltText(String src, String thumbnailSrc) {
        this.src = src;
        this.thumbnailSrc = thumbnailSrc;
    }

    public final String getSrc() {
        return this.src;
    }

    public final String getThumbnailSrc() {
        return this.thumbnailSrc;
    }
}
