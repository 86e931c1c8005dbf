/*
 * Holds a card description's text after runtime variable replacement.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class CardDescriptionAttributes(attributes: ComponentAttributes) {
  val text = attributes.getVariableString("text")
}
