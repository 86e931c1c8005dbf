/*
 * Gson deserializer that turns a JSON string from the PFM API into a Joda DateTime, using
 * DateTime.parse and its default ISO format.
 */
package nz.co.belretro.droidbanking.activity.cashflow.logic.providers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.joda.time.DateTime

/**
 * Transforms the String returned by PFM API into a DateTime.
 */
class PersonalFinancialManagementDateTimeDeserializer : JsonDeserializer<DateTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime {
        // An unparseable string makes DateTime.parse throw, so deserialization fails instead of
        // yielding a value.
        return DateTime.parse(json.asString)
    }
}
