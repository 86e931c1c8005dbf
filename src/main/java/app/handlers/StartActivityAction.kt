/*
 * Launches each emitted intent from the fragment, such as the transaction details intent that
 * CellClickListener posts.
 */
package app.handlers

import android.content.Intent
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2

internal class StartActivityAction(private val fragment: TransactionListFilterFragmentV2) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        fragment.startActivity(intent)
    }
}
