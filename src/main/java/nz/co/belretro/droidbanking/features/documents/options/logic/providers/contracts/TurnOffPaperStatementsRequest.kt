/*
 * Gson request body turning paper statements off; by default it asks for online delivery and email
 * alerts.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class TurnOffPaperStatementsRequest(
        @SerializedName("alertChannel") var alertChannel: String = "email",
        @SerializedName("deliveryOption") var deliveryOption: String = "online") : Serializable
