/*
 * Wraps a number input's attributes. cardInstanceId is copied once at construction, while the
 * other values are read again on each access.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class NumberInputAttributes (val attributes: ComponentAttributes) {
  val cardInstanceId: String = attributes.cardInstanceId
  /**
   * Null when the value is missing or is not a Double.
   */
  val defaultValue: Double? get() = attributes.attributes["defaultValue"] as? Double
  val name: String get() = attributes.getVariableString("name")
  val placeholder: String get() = attributes.getVariableString("placeholder")
  val thumbnailSrc: String get() = attributes.getVariableString("thumbnailSrc")
}
