/*
 * Callback that passes a nullable string, null included, unchanged to the fragment's string-result
 * handler.
 */
package app.payees.ui2

import nz.co.belretro.droidbanking.payees.payeesummary.ui.PayeeSummaryListFragment

internal class ProcessStringResult(private val fragment: PayeeSummaryListFragment) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        fragment.processStringResult(p1)
    }
}
