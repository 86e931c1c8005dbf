package app.validation

import com.torradex.actioncards.feed.data.model.Validation
import d50.a_2
import d50.g
import d50.q_2
import f50.b_2

class MinimumDateRule(validation: Validation): ValidationRule(validation) {
	private val code: Int = 5
	private val message: String
	private val minimumDate: g

	init {
		val zone = q_2.A()
		val minimumDate = validation.a["minimumDate"]?.toString() ?: run {
			// Falls back to today's date in the system zone, ISO formatted
			val clock = a_2.a_3(zone)
			val now = clock.a()
			val offset = clock.n.w().a(now)
			g.L(now.n, now.o, offset).F(b_2.m).toString()
		}
		val formatter = b_2.b("dd MMM YYYY")
		this.minimumDate = g.M(minimumDate, b_2.m)


		// A configured errorMessage takes precedence. Otherwise the default message shows the
		// limit through the formatter.
		this.message = validation.a["errorMessage"]?.toString()
			?: "Value must be after ${formatter.a(this.minimumDate)}"
	}

	override fun getErrorMessage(): String {
		return this.message
	}

	override fun getCode(): Int {
		return this.code
	}

	/**
	 * Null and anything that is not a g fail. Unlike the length and number rules, other types are
	 * not let through.
	 */
	override fun isValid(value: Any?): Boolean {
		return if (value == null) {
			false
		} else if (value is g) {
			!value.I(this.minimumDate)
		}else {
			false
		}
	}
}
