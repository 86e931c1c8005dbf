package app.injection;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.bind.TreeTypeAdapter;
import java.lang.reflect.Type;
import java.util.Date;

public final class DateDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, TreeTypeAdapter.a_2 context) {
        // Epoch milliseconds, given either as a JSON number or as a numeric string.
        JsonPrimitive primitive = json.j();
        // longValue() drops fractions, so 1.9 gives 1. A string such as "abc" or "1.5" makes
        // Long.parseLong throw NumberFormatException.
        return new Date(primitive.n instanceof Number ? primitive.m().longValue() : Long.parseLong(primitive.l()));
    }
}
