/*
 * Gson deserializer that reads a JSON string as a date with no time and turns it into a DateTime
 * at the start of that day.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import java.lang.reflect.Type
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime
import org.joda.time.LocalDate

class DateTimeDeserializer : JsonDeserializer<DateTime> {
  /**
   * Joda's toDateTimeAtStartOfDay uses the default time zone, so the resulting instant depends on
   * the device zone.
   */
  override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): DateTime =
      LocalDate.parse(json.asString, DateFormats.isoDateJoda).toDateTimeAtStartOfDay()
}
