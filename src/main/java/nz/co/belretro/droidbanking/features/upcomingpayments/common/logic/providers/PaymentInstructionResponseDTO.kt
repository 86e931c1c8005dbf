/*
 * Wraps the list of general errors a payment instruction response may carry, each parsed into a
 * JsonErrorObject.
 */
package nz.co.belretro.droidbanking.features.upcomingpayments.common.logic.providers

import com.google.gson.annotations.SerializedName

data class PaymentInstructionResponseDTO(@SerializedName("generalErrors") var generalErrors: List<JsonErrorObject>)
