/*
 * Forwards each emitted pair to the fragment's showErrorMessage, with the Int as the first
 * argument and the String as the second.
 */
package app.handlers

import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2

internal class FilterSelectionHandler(private val fragment: TransactionListFilterFragmentV2) : (Pair<Int, String>) -> Unit {
    override fun invoke(pair: Pair<Int, String>) {
        fragment.showErrorMessage(pair.first, pair.second)
    }
}
