/*
 * Two-value enum, valid or invalid, and @Keep preserves the constant names.
 */
package com.torradex.actioncards.renderer.components;

import androidx.annotation.Keep;

@Keep
public enum InputState {
    valid,
    invalid,
}
