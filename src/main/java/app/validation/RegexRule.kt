/*
 * Rule with code 7: null fails, values that are not strings pass, and a string must match the
 * regexp attribute.
 */
package app.validation

import com.torradex.actioncards.feed.data.model.Validation

class RegexRule(validation: Validation): ValidationRule(validation) {
	private val code: Int = 7
	private val message: String
	private val regex: Regex

	init {
		// The pattern is compiled once, here, so an invalid pattern throws at construction.
		this.regex = Regex("${validation.attributes["regexp"]}")
		this.message = validation.attributes["errorMessage"]?.toString() ?: "Value does not meet requirements"
	}

	override fun getErrorMessage(): String {
		return this.message
	}

	override fun getCode(): Int {
		return this.code
	}

	override fun isValid(value: Any?): Boolean {
		return if (value == null) {
			false
		} else if (value is String) {
			// matches needs the whole string to fit the pattern, not just a substring.
			this.regex.matches(value)
		} else {
			true
		}
	}
}
