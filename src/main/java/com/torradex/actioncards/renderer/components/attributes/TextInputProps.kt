/*
 * Reads a text input's strings once at construction and holds its line and length limits as raw
 * values. Getters turn those into Ints with defaults.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class TextInputProps(attributes: ComponentAttributes) {
  val defaultValue: String = attributes.getVariableString("defaultValue")
  val thumbnailSrc: String = attributes.getVariableString("thumbnailSrc")
  val placeholder: String = attributes.getVariableString("placeholder")
  val name: String = attributes.getVariableString("name")
  val cardInstanceId: String = attributes.cardInstanceId

  private val numberOfLinesRaw = attributes.attributes["numberOfLines"] as? Double
  private val maxNumberOfLinesRaw = attributes.attributes["maxNumberOfLines"] as? Double
  /**
   * Cast to Int, unlike the line counts, so a Double value here is treated as absent.
   */
  private val maxLengthRaw = attributes.attributes["maxLength"] as? Int

  /**
   * With nothing set, this gives 1 line, and maxNumberOfLines and maxLength read 0.
   */
  val numberOfLines: Int get() = numberOfLinesRaw?.toInt() ?: 1
  val maxNumberOfLines: Int get() = maxNumberOfLinesRaw?.toInt() ?: 0
  val maxLength: Int get() = maxLengthRaw ?: 0
}
