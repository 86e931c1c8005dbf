/*
 * Parcelable carrier of the particulars, code and reference for the from and to accounts. A null
 * header makes the statement details screen show its default header text.
 */
package nz.co.belretro.droidbanking.payments.statementdetails.logic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatementDetailsPcr @JvmOverloads constructor(
        var fromAccountHeader: String? = null,
        val fromParticulars: String = "",
        val fromCode: String = "",
        val fromReference: String = "",
        var toAccountHeader: String? = null,
        val toParticulars: String = "",
        val toCode: String = "",
        val toReference: String = "",
        val toPCRsEditable: Boolean = true,
        val copyUsed: Boolean = false
) : Parcelable
