/*
 * Exposes a media component's attributes as getters, so every read goes back to the wrapped
 * ComponentAttributes instead of a stored copy. Strings come through getVariableString. The
 * altText pair is read from a nested map.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class MediaAttributes(val attributes: ComponentAttributes) {

    val src: String get() = attributes.getVariableString("src")

    val thumbnailSrc: String get() = attributes.getVariableString("thumbnailSrc")

    val cardInstanceId: String? get() = attributes.cardInstanceId

    val format: String get() = attributes.getVariableString("format")

    val description: String get() = attributes.getVariableString("description")

    val label: String get() = attributes.getVariableString("label")

  /**
   * Builds a fresh AltText on each access.
   */
  val altText: AltText
    get() {
      var src = ""
      var thumbnailSrc = ""
      // If altText is absent or not a map, both fields stay empty. Inside the map, a missing key
      // gives an empty string.
      if (attributes.attributes["altText"] is Map<*, *>) {
        val actual = attributes.attributes["altText"] as Map<*, *>
        src = actual["src"] as String? ?: ""
      }

      if (attributes.attributes["altText"] is Map<*, *>) {
        val actual = attributes.attributes["altText"] as Map<*, *>
        thumbnailSrc = actual["thumbnailSrc"] as String? ?: ""
      }

      return AltText(src, thumbnailSrc)
    }
}
