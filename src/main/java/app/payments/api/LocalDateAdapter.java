/*
 * Gson deserializer that turns a JSON string into a Joda LocalDate through its ISO local-date
 * parsing; a malformed string makes parse throw.
 */
package app.payments.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;

public final class LocalDateAdapter implements JsonDeserializer<LocalDate> {

    // Parses the element's string value as a Joda LocalDate.
    @Override
    public LocalDate deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return LocalDate.parse(json.getAsString());
    }
}
