package gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;

/**
 * A [JsonDeserializer] to deserialize an [JsonElement]'s [String] representation of a date into a
 * [LocalDate] for use in Joda-based code.
 */
public final class LocalDateDeserializer implements JsonDeserializer<LocalDate> {
    @Override
    public LocalDate deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context
    ) {
        // Uses Joda's own ISO parser rather than the app's date format; text it cannot parse
        // throws IllegalArgumentException.
        return LocalDate.parse(json.getAsString());
    }
}
