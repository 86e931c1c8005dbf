/*
 * Gson request body turning paper statements back on; its only field defaults to paper delivery.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class TurnOnPaperStatementsRequest(
        @SerializedName("deliveryOption") var deliveryOption: String = "paper") : Serializable
