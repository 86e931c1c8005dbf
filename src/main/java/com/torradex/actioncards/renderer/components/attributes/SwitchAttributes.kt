/*
 * Reads a switch's default state and its text attributes once at construction.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class SwitchAttributes (attributes: ComponentAttributes) {
  /**
   * A missing or non-Boolean value leaves the switch off.
   */
  val defaultValue: Boolean = attributes.attributes["defaultValue"] as? Boolean ?: false
  val label: String = attributes.getVariableString("label")
  val thumbnailSrc: String = attributes.getVariableString("thumbnailSrc")
  val name: String = attributes.getVariableString("name")
  val cardInstanceId: String = attributes.cardInstanceId
}
