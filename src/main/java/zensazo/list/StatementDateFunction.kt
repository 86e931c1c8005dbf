package zensazo.list

import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatement
import org.joda.time.LocalDate

/**
 * Orders statements newest first by documentYear. Both arguments must be ZensaZoAnnualStatement,
 * or the casts throw.
 */
object StatementDateFunction : (Any?, Any?) -> Int {

    override fun invoke(first: Any?, second: Any?): Int {
        val statement1 = first as ZensaZoAnnualStatement
        val statement2 = second as ZensaZoAnnualStatement

        val date1 = LocalDate.parse(statement1.documentYear, ZensaZoListViewModel.DATE_FORMATTER)
        val date2 = LocalDate.parse(statement2.documentYear, ZensaZoListViewModel.DATE_FORMATTER)

        // Reversed operands give descending order, so 2021-03-31 sorts before 2020-03-31.
        return date2.compareTo(date1)
    }
}
