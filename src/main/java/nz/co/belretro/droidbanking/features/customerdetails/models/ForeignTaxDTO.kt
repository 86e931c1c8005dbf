package nz.co.belretro.droidbanking.features.customerdetails.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName as c_2

/**
 * There are no defaults, so both must be passed. Both null makes isForeignTaxMissing true.
 */
data class ForeignTaxDTO(
    @c_2("foreignTaxResidencySelfCertificationStatus") val status: String?,
    @c_2("countriesOfTaxResidence") val countries: List<TaxCountry>?
) : Serializable
