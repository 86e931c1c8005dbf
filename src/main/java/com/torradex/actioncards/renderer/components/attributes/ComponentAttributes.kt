package com.torradex.actioncards.renderer.components.attributes

import androidx.annotation.Keep
import com.torradex.actioncards.feed.data.model.LayoutNode
import com.torradex.actioncards.feed.data.model.RuntimeVariable
import app.coroutines2.replaceVariables
import app.validation.MaxLengthRule
import app.validation.MaximumDateRule
import app.validation.MaximumRule
import app.validation.MinLengthRule
import app.validation.MinimumDateRule
import app.validation.MinimumRule
import app.validation.RegexRule
import app.validation.RequiredRule
import app.validation.ValidationRule

@Keep
open class ComponentAttributes(
  /**
   * The [LayoutNode] this object holds attributes and variables for.
   */
  val node: LayoutNode = LayoutNode(),

  /**
   * The unique identifier of the card instance this data belongs to.
   */
  val cardInstanceId: String = "",

  /**
   * The list of runtime variables for this component.
   */
  var runtimeVariables: List<RuntimeVariable>,

  private val isWorkflow: Boolean = false,

  ) {
  /**
   * Convenience getter for the type of component this data is for.
   */
  val componentType get() = node.type

  val attributes = node.attributes

  /**
   * Unknown validation keys are dropped; the rest keep the map's iteration order.
   */
  val validations: List<ValidationRule> = node.validations.map {
    when (it.key) {
      "required" -> RequiredRule(it.value)
      "regexp" -> RegexRule(it.value)
      "minimumDate" -> MinimumDateRule(it.value)
      "maximumDate" -> MaximumDateRule(it.value)
      "minimumLength" -> MinLengthRule(it.value)
      "maximumLength" -> MaxLengthRule(it.value)
      "minimum" -> MinimumRule(it.value)
      "maximum" -> MaximumRule(it.value)
      else -> null
    }
  }.filterNotNull()


  /**
   * Null when the key is missing or holds another type; generic type arguments are erased, so a
   * map of any element types passes the cast.
   */
  inline fun <reified T> getAttribute(key: String): T? = attributes[key] as? T

  /**
   * Non-string or missing values give an empty string. runtimeVariables is read on each call, so
   * reassigning it changes later results.
   */
  fun getVariableString(key: String): String {
    val attr = attributes[key]
    return if (attr is String) {
      replaceVariables(attr, runtimeVariables)
    }
    else ""
  }
}
