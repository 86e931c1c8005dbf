/*
 * Gson deserializer that reads the element as a string and parses it with Joda's
 * dateOptionalTimeParser, so it accepts a date alone or a date with a time; malformed text makes
 * Joda throw.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.deserialiser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.lang.reflect.Type

object ISODateTimeDeserializer : JsonDeserializer<DateTime> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): DateTime = ISODateTimeFormat.dateOptionalTimeParser().parseDateTime(json.asString)
}
