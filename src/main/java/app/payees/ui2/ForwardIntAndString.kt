/*
 * Callback that unpacks an integer-and-string pair and hands both values, in that order, to the
 * fragment's typed-result handler.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class ForwardIntAndString(private val fragment: PayeeSummaryListFragment) : (Pair<Int, String>) -> Unit {
    override fun invoke(p1: Pair<Int, String>) {
        val type = p1.first
        val skill = p1.second
        fragment.handleTypedResult(type, skill)
    }
}
