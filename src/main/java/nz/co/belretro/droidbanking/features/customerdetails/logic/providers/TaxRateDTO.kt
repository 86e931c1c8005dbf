/*
 * Gson model of one tax rate; every field is nullable, so keys missing from the JSON deserialize
 * as null.
 */
package nz.co.belretro.droidbanking.features.customerdetails.logic.providers

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON keys even if the properties are renamed.
 */
data class TaxRateDTO(
    @SerializedName("code")
    val code: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("ratePercentage")
    val ratePercentage: Float?,
    @SerializedName("taxTypeCode")
    val taxTypeCode: String?,
    @SerializedName("onlineAssignmentAllowed")
    val onlineAssignmentAllowed: Boolean?,
    @SerializedName("defaultIfNoIrdNumber")
    val defaultIfNoIrdNumber: Boolean?
)
