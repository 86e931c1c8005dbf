/*
 * Takes an error pair with the code first and the message second, and asks the fragment to show
 * them as an error message.
 */
package transactions.details.ui

import nz.co.belretro.droidbanking.transactions.details.ui.TransactionDetailsFragment

class ShowMessageHandler(
    private val fragment: TransactionDetailsFragment,
) : (Pair<Int, String>) -> Unit {

    override fun invoke(coreError: Pair<Int, String>) {
        val errorCode: Int = coreError.first
        val errorMessage: String = coreError.second
        fragment.showErrorMessage(errorCode, errorMessage)
    }
}
