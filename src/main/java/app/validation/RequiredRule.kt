/*
 * Rule with code 0 that reads the required flag on each check. When the flag is false or absent,
 * every value passes; when it is true, null and blank strings fail.
 */
package app.validation

import com.torradex.actioncards.feed.data.model.Validation

class RequiredRule(validation: Validation): ValidationRule(validation) {

	override fun getErrorMessage(): String {
		var message: String
		try {
			message = validation.attributes["errorMessage"]?.toString() ?: "This field is required"
			// An empty custom message also falls back to the default text.
			if (message=="") message = "This field is required";
		} catch (e: Exception) {
			message = "This field is required"
		}
		return message
	}

	override fun getCode(): Int {
		return 0
	}

	override fun isValid(value: Any?): Boolean {
		val required: Boolean = (validation.attributes["required"] ?: false) as Boolean
		return !required || if(value is String) !value.isBlank() else value!=null
	}
}
