/*
 * Rule with code 1: null fails, values that are not strings pass, and a string passes when its
 * length is at least minimumLength, which is 1 by default, so an empty string fails.
 */
package app.validation

import com.torradex.actioncards.feed.data.model.Validation

class MinLengthRule(validation: Validation): ValidationRule(validation) {
	private val code: Int = 1
	private val message: String
	private val minLength: Double

	init {
		// Requires a Double attribute, which is then compared against the Int length.
		this.minLength = (validation.attributes["minimumLength"] ?: 1.0) as Double

		this.message = validation.attributes["errorMessage"]?.toString()
			?: "Value must be at least ${this.minLength.toInt()} character${(if (this.minLength>1) "s" else "")}"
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
			value.length >= this.minLength
		} else {
			true
		}
	}
}
