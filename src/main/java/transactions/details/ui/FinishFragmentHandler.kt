/*
 * Error handler that ignores the error pair and closes the fragment's host activity. It does
 * nothing when the fragment is detached.
 */
package transactions.details.ui

import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsFragment

class FinishFragmentHandler(
    private val fragment: TransactionDetailsFragment,
) : (Pair<*, *>) -> Unit {

    override fun invoke(coreError: Pair<*, *>) {
        fragment.activity?.finish()
    }
}
