/*
 * Models a term deposit's maturity instructions and provides a Gson deserializer that picks the
 * concrete instructions class from the method value.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.logic

import app.drameza.InstructionsBase
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type
import nz.co.belretro.droidbanking.domain.accounts.types.Method

/**
 * data class for instructions on what to do when the term deposit matures. The behaviour of what to do
 * is defined by the [method]
 */
data class MaturityInstructions(
    @SerializedName("method")
    val method: Method,
    @SerializedName("instructions")
    val instructions: InstructionsBase?
) : Serializable {

    companion object {
        /**
         * Gson cannot build an interface type such as InstructionsBase unaided, so this reads
         * method first and chooses the class to decode instructions into.
         */
        object Deserializer : JsonDeserializer<MaturityInstructions> {
            override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MaturityInstructions {
                // Decoding through the context applies Gson's usual Method mapping and any
                // adapters registered for it.
                val instructionMethod = context.deserialize<Method>(json.asJsonObject["method"], Method::class.java)
                // PAY_NOMINATED gives PayoutInstructions, REINVEST gives ReinvestInstructions, and
                // any other method gives null instructions without reading that key.
                return when (instructionMethod) {
                    // Requires instructions to be a JSON object; a missing key makes asJsonObject
                    // fail.
                    Method.PAY_NOMINATED -> MaturityInstructions(instructionMethod, context.deserialize(json.asJsonObject["instructions"].asJsonObject, PayoutInstructions::class.java))
                    Method.REINVEST -> MaturityInstructions(instructionMethod, context.deserialize(json.asJsonObject["instructions"].asJsonObject, ReinvestInstructions::class.java))
                    else -> MaturityInstructions(instructionMethod, null)
                }
            }
        }
    }
}
