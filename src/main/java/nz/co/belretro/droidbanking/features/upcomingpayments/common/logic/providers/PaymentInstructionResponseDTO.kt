package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.providers

import com.google.gson.annotations.SerializedName as c_2

/**
 * The list is non-nullable and has no default value.
 */
data class PaymentInstructionResponseDTO(@c_2("generalErrors") var generalErrors: List<JsonErrorObject>)
