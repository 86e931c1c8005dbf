/*
 * Builds a one-line PCR summary. The to-side particulars, code and reference come first, then the
 * from-side ones, with ", " between each pair of non-empty parts. joinNonEmpty joins the parts of
 * one side, and formatPcr applies the same rule across the two sides, so empty fields and empty
 * sides leave no stray separators.
 */
package app.statementdetails

import nz.co.belretro.droidbanking.payments.statementdetails.logic.StatementDetailsPcr

class PcrDescriptionFormatter : PcrFormatter {

    override fun formatPcr(pcrDetails: StatementDetailsPcr): String {
        val toPcrDetails = joinNonEmpty(
            pcrDetails.toParticulars,
            pcrDetails.toCode,
            pcrDetails.toReference
        )
        val fromPcrDetails = joinNonEmpty(
            pcrDetails.fromParticulars,
            pcrDetails.fromCode,
            pcrDetails.fromReference
        )
        val pcr = StringBuilder().apply {
            if (toPcrDetails.isNotEmpty()) {
                append(toPcrDetails)
            }
            if (fromPcrDetails.isNotEmpty()) {
                // For to fields ("A", "", "R") and all-empty from fields the result is "A, R".
                // With only from fields ("B", "C", "") it is "B, C", with no leading comma.
                if (isNotEmpty()) {
                    append(", ")
                }
                append(fromPcrDetails)
            }
        }
        return pcr.toString()
    }

    companion object {
        @JvmStatic
        fun joinNonEmpty(first: String, second: String, third: String): String {
            return StringBuilder().apply {
                for (next in listOf(first, second, third)) {
                    if (next.isNotEmpty()) {
                        if (isNotEmpty()) {
                            append(", ")
                        }
                        append(next)
                    }
                }
            }.toString()
        }
    }
}
