/*
 * Turns one term deposit rate JSON object into a TermDepositRate by reading each field by hand.
 * Money amounts are parsed from nested strings. Term, payment frequencies and payment methods are
 * handed back to the Gson context with the type tokens from TermType, FrequencySetType and
 * MethodSetType, so any adapters registered for those types apply.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.math.BigDecimal
import java.util.EnumSet
import app.drameza.FrequencySetType
import app.drameza.MethodSetType
import app.drameza.TermDepositRate
import app.drameza.TermType
import nz.co.belretro.droidbanking.domain.accounts.types.Frequency
import nz.co.belretro.droidbanking.domain.accounts.types.Method

internal object TermDepositRateDeserializer : JsonDeserializer<TermDepositRate> {

    // Amounts arrive as nested objects whose "amount" holds the decimal as a string.
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): TermDepositRate? {
        json.asJsonObject.run {
            // Keys read with get and then converted throw a NullPointerException when absent, so
            // these fields are required.
            val id = get("id").asString
            // Building BigDecimal from the string keeps the exact digits and scale, so "1000.00"
            // stays 1000.00 with scale 2.
            val minAmount = BigDecimal(get("minAmount").asJsonObject["amount"].asString)
            val maxAmount = BigDecimal(get("maxAmount").asJsonObject["amount"].asString)
            val interestRate = get("interestRate").asBigDecimal
            // The only optional field: a missing key and an explicit JSON null both give null.
            val specialInterestRate = this["specialInterestRate"]?.takeUnless { it.isJsonNull }?.asBigDecimal
            val term = context.deserialize<Term>(get("term"), TermType.INSTANCE.type)
            val isFeatured = get("isFeatured").asBoolean
            val frequencies = context.deserialize<EnumSet<Frequency>>(this["interestPaymentFrequencies"], FrequencySetType.INSTANCE.type)
            val methods = context.deserialize<EnumSet<Method>>(this["interestPaymentMethods"], MethodSetType.INSTANCE.type)

            return TermDepositRate(id, minAmount, maxAmount, interestRate, specialInterestRate, term, isFeatured, frequencies, methods)
        }
    }
}
