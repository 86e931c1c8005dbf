/*
 * Two font styles whose toString gives lowercase text, with None printed as "normal".
 */
package com.torradex.actioncards.sdk;

import androidx.annotation.Keep;

import kotlin.NoWhenBranchMatchedException;

/**
 * The font style.
 */
@Keep
public enum AACFontStyle {
    Italic,
    None;

    @Override
    public String toString() {
        switch (this) {
            case Italic:
                return "italic";
            case None:
                return "normal";
            // Reached only by a constant that has no case of its own.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
