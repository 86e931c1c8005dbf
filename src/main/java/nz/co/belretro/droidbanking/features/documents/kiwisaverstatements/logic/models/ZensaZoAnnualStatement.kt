/*
 * Holds one annual statement record that Gson maps from JSON keys matching the property names, and
 * it is Serializable so it can be placed in a Bundle or Intent. The account number parts are
 * private and are read only through the combined fullAccountNumber.
 */
package nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZensaZoAnnualStatement(
    @SerializedName("filename")
    val filename: String,

    @SerializedName("documentYear")
    val documentYear: String,

    @SerializedName("documentId")
    val documentId: String,

    @SerializedName("accountId")
    val accountId: String,

    @SerializedName("bankCode")
    private val bankCode: String,

    @SerializedName("branchCode")
    private val branchCode: String,

    @SerializedName("accountNumber")
    private val accountNumber: String,

    @SerializedName("suffix")
    private val suffix: String
) : Serializable {
    val year: String get() = documentYear

    /**
     * Joins the four parts with hyphens; for example, bank 12, branch 3456, account 7890123 and
     * suffix 00 give 12-3456-7890123-00.
     */
    val fullAccountNumber: String get() = "$bankCode-$branchCode-$accountNumber-$suffix"
}
