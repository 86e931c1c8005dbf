package com.torradex.actioncards.renderer.components;

import androidx.annotation.Keep;

/**
 * The operation to perform.
 */
@Keep
public enum Operation {
    increment,
    decrement,

}
