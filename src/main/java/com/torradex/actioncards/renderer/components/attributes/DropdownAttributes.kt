/*
 * Builds a dropdown's settings and its option list from the component attributes.
 */
package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep

@Keep
class DropdownAttributes(attributes: ComponentAttributes) {

  inner class DropdownOption(val title: String, val value: String?)

  val label = attributes.getVariableString("label")
  val name = attributes.getVariableString("name")
  val thumbnailSrc = attributes.getVariableString("thumbnailSrc")
  val defaultValue = attributes.getVariableString("defaultValue")
  val placeholder = attributes.getVariableString("placeholder")
  val values: ArrayList<DropdownOption>
  val format = attributes.getAttribute<String>("format") ?: "inline"

  init {
    values = ArrayList()

    val valuesList = attributes.getAttribute<ArrayList<Map<String, String>>>("values")

    // The placeholder is always the first option, with a null value. Entries missing a title or
    // value are skipped, so two entries where one lacks a value give a list of two options.
    values.add(DropdownOption(placeholder, null))
    valuesList?.forEach {
      val title = it["title"]
      val value = it["value"]
      if (title != null && value != null) {
        values.add(DropdownOption(title, value))
      }
    }
  }
}
