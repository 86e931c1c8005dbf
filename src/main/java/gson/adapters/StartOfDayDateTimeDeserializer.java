package gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import nz.co.belretro.droidbanking.util.DateFormats;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * A [JsonDeserializer] that parses a date into a [LocalDate] and produces a [DateTime] at the
 * start of that day.
 */
public final class StartOfDayDateTimeDeserializer implements JsonDeserializer<DateTime> {
    @Override
    public DateTime deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
    ) {
        // Start of day is taken in the JVM default time zone, so the same date gives a different
        // instant on devices set to other zones.
        return LocalDate.parse(json.getAsString(), DateFormats.isoDateJoda).toDateTimeAtStartOfDay();
    }
}
