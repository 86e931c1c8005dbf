/*
 * Holds one tax certificate, parsed by Gson from JSON keys named as in the annotations. All fields
 * are private, and only the correspondence id, creation date, description and filename can be read
 * through getters. Being Serializable, it can be put into a Bundle or Intent.
 */
package nz.co.belretro.droidbanking.features.documents.taxcertificates.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No parameter has a default, so Gson builds instances without calling this constructor, and the
 * non-null types are not checked on parsed values.
 */
data class TaxCertificateDTO(
    @SerializedName("customerName") private val customerName: String,
    @SerializedName("description") private val description: String,
    @SerializedName("accountNumber") private val accountNumber: String,
    @SerializedName("branchNumber") private val branchNumber: String,
    @SerializedName("correspondenceId") private val correspondenceId: String,
    @SerializedName("correspondenceYear") private val correspondenceYear: String,
    @SerializedName("creationDate") private val creationDate: String,
    @SerializedName("irdNumber") private val irdNumber: String,
    @SerializedName("filename") private val filename: String
) : Serializable {

    fun getCorrespondenceId(): String {
        return correspondenceId
    }

    fun getCreationDate(): String {
        return creationDate
    }

    fun getDescription(): String {
        return description
    }

    fun getFilename(): String {
        return filename
    }

}
