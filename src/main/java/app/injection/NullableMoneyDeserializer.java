/*
 * Gson deserializer that turns a JSON element's string form into a money value through
 * MoneyKt.parseMoneyOrNull.
 */
package app.injection;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializationContext;
import java.lang.reflect.Type;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;

public final class NullableMoneyDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // typeOfT and context are not used; the result depends only on the element's string form
        // and is returned as the parser gives it.
        return MoneyKt.parseMoneyOrNull(json.getAsString());
    }
}
