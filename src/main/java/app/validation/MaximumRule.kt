/*
 * Rule with code 4: null fails, other types pass, and a Number passes when its double value is at
 * most maximum, which is 0.0 if absent.
 */
package app.validation

import com.torradex.actioncards.feed.data.model.Validation

class MaximumRule(validation: Validation): ValidationRule(validation) {
	private val code: Int = 4
	private val message: String
	private val maximum: Double

	init {
		// A present attribute that is not a Double, such as an Int, throws on this cast.
		this.maximum = validation.attributes["maximum"] as Double? ?: 0.0
		this.message = validation.attributes["errorMessage"]?.toString() ?: "Value must be no more than ${this.maximum}"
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
		} else if (value is Number) {
			value.toDouble() <= this.maximum
		} else {
			true
		}
	}
}
