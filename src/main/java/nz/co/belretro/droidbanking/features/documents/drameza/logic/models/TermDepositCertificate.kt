/*
 * Holds one term deposit certificate as read by Gson, with its account, customer type, document
 * link, customer name and an optional nickname and alias. The document date stays a yyyy-MM-dd
 * string. A getter converts it to java.util.Date, and compareTo orders certificates by that
 * calendar date, so sorting puts earlier dates first.
 */
package nz.co.belretro.droidbanking.features.documents.drameza.logic.models

import java.io.Serializable
import java.util.Date
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import com.google.gson.annotations.SerializedName

data class TermDepositCertificate(
        @SerializedName("accountNumberFormatted") val accountNumberFormatted: String,
        @SerializedName("customerTypeCode") val customerTypeCode: CustomerTypeCode,
        @SerializedName("documentDate") val documentDate: String,
        @SerializedName("_links") val links: Links,
        @SerializedName("customerName") val customerName: String,
        @SerializedName("nickname") val nickname: String? = null,
        @SerializedName("alias") val alias: String? = null
) : Serializable, Comparable<TermDepositCertificate> {

    val accountNumber: String
        get() = accountNumberFormatted

    val documentDateAsDate: Date
        get() {
            val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
            return LocalDate.parse(documentDate, formatter).toDate()
        }

    /**
     * Both strings are parsed again on every call, so equal dates compare as 0 and a malformed
     * date throws instead of being ordered.
     */
    override fun compareTo(other: TermDepositCertificate): Int {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd")
        val thisDate = LocalDate.parse(documentDate, formatter)
        val otherDate = LocalDate.parse(other.documentDate, formatter)
        return thisDate.compareTo(otherDate)
    }
}
