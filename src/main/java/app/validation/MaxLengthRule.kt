/*
 * Rule with code 2: null fails, values that are not strings pass, and a string passes when its
 * length is at most maximumLength, which is 255 by default.
 */
package app.validation

import com.torradex.actioncards.feed.data.model.Validation

class MaxLengthRule(validation: Validation): ValidationRule(validation) {
	private val code: Int = 2
	private val message: String
	private val maxLength: Double

	init {
		// The attribute must already be a Double; an Int value throws on the cast.
		this.maxLength = (validation.attributes["maximumLength"] ?: 255.0) as Double
		// In the default text, 1.0 gives "no more than 1 character", and any larger value adds an
		// s.
		this.message = validation.attributes["errorMessage"]?.toString()
			?: "Value must be no more than ${this.maxLength.toInt()} character${(if (this.maxLength>1) "s" else "")}"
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
			value.length <= this.maxLength
		} else {
			true
		}
	}
}
