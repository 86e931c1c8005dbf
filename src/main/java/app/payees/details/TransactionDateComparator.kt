/*
 * Compares transactions newest first by date, or by partialDate when either date is null or the
 * dates are equal; it returns 0 when a partialDate is also missing or equal. BY_DATE is a shared
 * instance.
 */
package app.payees.details

import nz.co.belretro.droidbanking.domain.transactions.Transaction

// Orders transactions newest first, falling back to the partial date when the dates are equal
class TransactionDateComparator : Function2<Transaction, Transaction, Int> {

    override fun invoke(first: Transaction, second: Transaction): Int {
        return when {
            // Example: first on 1 March and second on 2 March gives 1, so first sorts after
            // second.
            second.date != null && first.date?.before(second.date) == true -> 1
            second.date != null && first.date?.after(second.date) == true -> -1
            first.partialDate != null && second.partialDate != null && first.partialDate!!.isBefore(second.partialDate) -> 1
            first.partialDate != null && second.partialDate != null && first.partialDate!!.isAfter(second.partialDate) -> -1
            else -> 0
        }
    }

    companion object {
        val BY_DATE = TransactionDateComparator()
    }
}
