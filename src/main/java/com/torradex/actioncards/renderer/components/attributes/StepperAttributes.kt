/*
 * Reads a stepper's bounds, step and default as Doubles once at construction. Getters turn them
 * into Ints with fallbacks.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class StepperAttributes(attributes: ComponentAttributes) {
  val name = attributes.getVariableString("name")
  val label = attributes.getVariableString("label")
  val thumbnailSrc = attributes.getVariableString("thumbnailSrc")

  /**
   * as? Double yields null for any non-Double value, so the fallbacks below apply.
   */
  private val minimumRaw = attributes.attributes["minimumValue"] as? Double
  private val maximumRaw = attributes.attributes["maximumValue"] as? Double
  private val stepRaw = attributes.attributes["stepValue"] as? Double
  private val defaultRaw = attributes.attributes["defaultValue"] as? Double

  /**
   * toInt truncates toward zero, so 2.7 becomes 2.
   */
  val minimumValue: Int get() = minimumRaw?.toInt() ?: 0
  val maximumValue: Int get() = maximumRaw?.toInt() ?: 0
  val stepValue: Int get() = stepRaw?.toInt() ?: 1
  /**
   * With no default, minimum 3.0 gives 3. With neither default nor minimum, 0.
   */
  val defaultValue: Int get() = defaultRaw?.toInt() ?: (minimumRaw?.toInt() ?: 0)
  /**
   * Keeps the untruncated default, or null when absent.
   */
  val defaultValueDouble: Double? get() = defaultRaw
}
