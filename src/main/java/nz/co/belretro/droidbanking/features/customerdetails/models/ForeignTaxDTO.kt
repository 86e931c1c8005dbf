/*
 * Foreign tax residency data: a self-certification status and tax residence countries, both
 * nullable and read by CustomerDTO's checks.
 */
package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ForeignTaxDTO(
    @SerializedName("foreignTaxResidencySelfCertificationStatus") val status: String?,
    @SerializedName("countriesOfTaxResidence") val countries: List<TaxCountry>?
) : Serializable
