/*
 * Reads a text component's text and icon once through getVariableString.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class TextComponentAttributes(attributes: ComponentAttributes) {
    val text: String = attributes.getVariableString("text")
    val icon: String = attributes.getVariableString("icon")
}
