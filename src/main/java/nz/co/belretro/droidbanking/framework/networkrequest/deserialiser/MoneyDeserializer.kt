/*
 * Gson deserializer that turns the element's string into Money through parseMoneyOrNull; the
 * result type is Money?, so whatever parseMoneyOrNull returns reaches the field unchanged.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.deserialiser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.parseMoneyOrNull
import java.lang.reflect.Type

object MoneyDeserializer : JsonDeserializer<Money?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Money? = parseMoneyOrNull(json.asString)
}
