/*
 * Holds the list of DeliveryOption values under the JSON key deliveryOptions.
 */
package nz.co.belretro.droidbanking.managedocuments.logic.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDeliveryOptionsResponse(val deliveryOptions: List<DeliveryOption>)
