/*
 * Rule with code 3: null fails, other types pass, and a Number passes when its double value is at
 * least minimum, which is 0.0 if absent.
 */
package app.validation

import com.torradex.actioncards.feed.data.model.Validation

class MinimumRule(validation: Validation): ValidationRule(validation) {
	private val code: Int = 3
	private val message: String
	private val minimum: Double

	init {
		this.minimum = validation.attributes["minimum"] as Double? ?: 0.0
		this.message = validation.attributes["errorMessage"]?.toString() ?: "Value must be at least ${this.minimum}"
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
			// The bound is inclusive: with a minimum of 3.0, the Int 3 passes and 2.5 fails.
			value.toDouble() >= this.minimum
		} else {
			true
		}
	}
}
