/*
 * Base for input components that check their value against the rules in their attributes.
 */
package com.torradex.actioncards.renderer.components

import androidx.annotation.Keep
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes
import app.validation.ValidationRule

@Keep
abstract class ValidatableComponent<ValueType>(attributes: ComponentAttributes): Component(attributes) {
  /**
   * Orders rules by ascending code; the casts throw if an element is not a ValidationRule.
   */
  class PriorityComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
      return compareValues((o1 as ValidationRule).getCode(), (o2 as ValidationRule).getCode())
    }
  }
    fun validate(): Boolean {
    var isValid = true

    // Stops at the first failing rule and shows only its message; errors are hidden when every
    // rule passes or there are none.
    for (rule in attributes.validations.sortedWith(PriorityComparator())) {
      isValid = rule.isValid(value)
      if (!isValid) {
        displayValidationErrors(rule.getErrorMessage())
        break
      }
    }

    if (isValid) {
      hideValidationErrors()
    }

    return isValid
  }
  abstract fun displayValidationErrors(errorMessage: String)
  abstract fun hideValidationErrors()
  abstract val value: ValueType

  fun removeTrailingZeros(it: String): String {
    // Strips one trailing zero, with any dots just before it, when no digit follows: "2.50"
    // becomes "2.5" and "3.0" becomes "3".
    return """([.]*0)(?!.*\d)""".toRegex().replace(it, "")
  }
}
