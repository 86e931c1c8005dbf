package app.validation

import com.torradex.actioncards.feed.data.model.Validation
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class MinimumDateRule(validation: Validation): ValidationRule(validation) {
	private val code: Int = 5
	private val message: String
	private val minimumDate: LocalDateTime

	init {
		val zone = ZoneId.systemDefault()
		val minimumDate = validation.attributes["minimumDate"]?.toString() ?: run {
			// Falls back to today's date in the system zone, ISO formatted
			val clock = Clock.system(zone)
			val now = clock.instant()
			val offset = clock.zone.rules.getOffset(now)
			LocalDateTime.ofEpochSecond(now.epochSecond, now.nano, offset).toLocalDate().atStartOfDay().format(DateTimeFormatter.ISO_DATE_TIME).toString()
		}
		val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
		this.minimumDate = LocalDateTime.parse(minimumDate, DateTimeFormatter.ISO_DATE_TIME)


		// A configured errorMessage takes precedence. Otherwise the default message shows the
		// limit through the formatter.
		this.message = validation.attributes["errorMessage"]?.toString()
			?: "Value must be after ${formatter.format(this.minimumDate)}"
	}

	override fun getErrorMessage(): String {
		return this.message
	}

	override fun getCode(): Int {
		return this.code
	}

	/**
	 * Null and anything that is not a LocalDateTime fail. Unlike the length and number rules, other types are
	 * not let through.
	 */
	override fun isValid(value: Any?): Boolean {
		return if (value == null) {
			false
		} else if (value is LocalDateTime) {
			!value.isBefore(this.minimumDate)
		}else {
			false
		}
	}
}
