package com.torradex.actioncards.sdk;

import androidx.annotation.Keep;

/**
 * The interface style.
 */
@Keep
public enum AACInterfaceStyle {
    /**
     * Light mode.
     */
    LIGHT,

    /**
     * Dark mode.
     */
    DARK,

    /**
     * Automatic.
     */
    AUTOMATIC,
    /**
     * The semicolon closes the constant list so members could follow.
     */
    ;
}
