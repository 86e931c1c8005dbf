package nz.co.belretro.droidbanking.features.documents.options.logic.providers.contracts

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults to paper delivery, so a no-argument instance turns paper statements on.
 */
data class TurnOnPaperStatementsRequest(
        @c_2("deliveryOption") var deliveryOption: String = "paper") : Serializable
