package app.handlers

import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.ui.TransactionListFilterFragmentV2

/**
 * The payload is ignored. Every emission rebuilds the recycler view's pinned (sticky) headers.
 */
internal class ViewRefreshAction(private val fragment: TransactionListFilterFragmentV2) : (Void?) -> Unit {
    override fun invoke(unused: Void?) {
        fragment.viewBinding.recyclerView.replaceSpacingDecoration()
    }
}
