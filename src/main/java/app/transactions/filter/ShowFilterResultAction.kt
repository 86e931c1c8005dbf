/*
 * Forwards an Int and String pair to the fragment's showErrorMessage, so a single-argument
 * callback can report the result.
 */
package app.transactions.filter

import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment

class ShowFilterResultAction(
    val fragment: TransactionListFilterFragment
) : Function1<Pair<Int, String>, Unit> {

    override fun invoke(result: Pair<Int, String>) {
        // Pair order is code first, then message.
        val (code, message) = result
        fragment.showErrorMessage(code, message)
    }
}
