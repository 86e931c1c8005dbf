/*
 * Groups a customer's tax certificates with their name, IRD number and latest certificate date for
 * Gson parsing, and exposes everything except the customer number through getters.
 */
package nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists, and keys missing from the
 * JSON keep these defaults.
 */
data class TaxCertificateSummariesDTO(
    @SerializedName("customerNumber") private val customerNumber: Int = 0,
    @SerializedName("customerName") private val customerName: String = "",
    @SerializedName("irdNumber") private val irdNumber: String = "",
    @SerializedName("taxCertificates") private val taxCertificates: List<TaxCertificateDTO>? = null,
    @SerializedName("latestCertificateDate") private val latestCertificateDate: String = ""
) : Serializable {

    fun getCustomerName(): String {
        return customerName
    }

    fun getIrdNumber(): String {
        return irdNumber
    }

    fun getLatestCertificateDate(): String {
        return latestCertificateDate
    }

    /**
     * Null when no certificate list is supplied, which callers must handle apart from an empty
     * list.
     */
    fun getTaxCertificates(): List<TaxCertificateDTO>? {
        return taxCertificates
    }
}
