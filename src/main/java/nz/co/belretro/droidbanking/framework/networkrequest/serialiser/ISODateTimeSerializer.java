/*
 * Converts Joda-Time DateTime values to JSON strings for Gson in ISO 8601 form, through one shared
 * instance whose serialize method writes a date, a time with milliseconds and a zone offset.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.serialiser;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

@StabilityInferred(parameters = 0)
public final class ISODateTimeSerializer implements JsonSerializer<DateTime> {

    public static final ISODateTimeSerializer INSTANCE = new ISODateTimeSerializer();

    private ISODateTimeSerializer() {

    }

    @Override
    public final JsonElement serialize(DateTime dateTime, Type typeOfSrc, JsonSerializationContext serializationContext) {
        // A null DateTime becomes an empty JSON string, not JSON null, so the field still appears
        // in the output.
        String stringValue = dateTime != null
                ? dateTime.toString(ISODateTimeFormat.dateTime())
                : null;
        if (stringValue == null) {
            stringValue = "";
        }
        return new JsonPrimitive(stringValue);
    }
}
