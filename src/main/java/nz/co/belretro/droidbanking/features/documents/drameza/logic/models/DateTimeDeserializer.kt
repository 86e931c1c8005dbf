/*
 * Lets Gson turn a date-only JSON string into a Joda DateTime.
 */
package nz.co.belretro.droidbanking.features.documents.drameza.logic.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime
import org.joda.time.LocalDate

object DateTimeDeserializer : JsonDeserializer<DateTime> {
    /**
     * Returns midnight of the parsed day in the default time zone; text that does not match the
     * shared ISO date format throws.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime =
        LocalDate.parse(json.asString, DateFormats.isoDateJoda).toDateTimeAtStartOfDay()
}
