package nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults ask for email alerts with online delivery; either can be overridden.
 */
data class TurnOffPaperStatementsRequest(
        @c_2("alertChannel") var alertChannel: String = "email",
        @c_2("deliveryOption") var deliveryOption: String = "online") : Serializable
