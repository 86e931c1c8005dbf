/*
 * Collects a date picker's settings as strings with runtime variables replaced. Absent ones become
 * empty strings, format falls back to inline, and cardId is the card instance id.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class DatePickerAttributes(attributes: ComponentAttributes) {

  val label = attributes.getVariableString("label")
  val name = attributes.getVariableString("name")
  val minimumValue = attributes.getVariableString("minimumValue")
  val maximumValue = attributes.getVariableString("maximumValue")
  val thumbnailSrc = attributes.getVariableString("thumbnailSrc")
  val defaultValue = attributes.getVariableString("defaultValue")
  val placeholder = attributes.getVariableString("placeholder")
  val format = attributes.getAttribute<String>("format") ?: "inline"

  val cardId = attributes.cardInstanceId
}
