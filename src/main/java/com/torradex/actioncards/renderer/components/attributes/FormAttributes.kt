/*
 * Holds form default values; missing or mistyped defaults give an empty map.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class FormAttributes(attributes: ComponentAttributes) {
  val defaultValues = attributes.getAttribute<HashMap<String, String>>("defaultValues") ?: hashMapOf()
}
