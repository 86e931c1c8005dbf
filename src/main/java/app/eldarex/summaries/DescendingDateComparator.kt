/*
 * Wraps AccountYearComparison as a Comparator of accounts: later first-summary dates first, with
 * ties ordered by account number.
 */
package app.eldarex.summaries

import java.util.Comparator
import nz.co.belretro.droidbanking.domain.accounts.Account

class DescendingDateComparator(
    val comparison: AccountYearComparison
) : Comparator<Account> {

    override fun compare(o1: Account, o2: Account): Int =
        comparison(o1, o2)
}
