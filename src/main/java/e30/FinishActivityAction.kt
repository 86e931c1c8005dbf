/*
 * Finishes the transaction search activity whenever invoked, ignoring the Void argument it
 * receives.
 */
package e30

import nz.co.belretro.droidbanking.transactions.search.ui.TransactionSearchActivity

class FinishActivityAction(private val activity: TransactionSearchActivity) : (@JvmSuppressWildcards Void?) -> Unit {
    override fun invoke(void: Void?) = activity.finish()
}
