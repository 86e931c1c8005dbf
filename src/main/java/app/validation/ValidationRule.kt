/*
 * Base for field rules: each rule supplies isValid and a code, and may replace the error message.
 */
package app.validation

import com.torradex.actioncards.feed.data.model.Validation

abstract class ValidationRule(val validation: Validation) {
	abstract fun isValid(value: Any?): Boolean

	abstract fun getCode(): Int

	open fun getErrorMessage(): String {
		return "This field is invalid"
	}
}
