/*
 * Each call makes the fragment's list adapter rebind every row, and does nothing when no adapter
 * is attached.
 */
package app.activity

import nz.co.belretro.droidbanking.features.upcomingpayments.list.ui.UpcomingPaymentListFragment

class BindingRefreshCallback(val fragment: UpcomingPaymentListFragment) : (Void?) -> Unit {

    override fun invoke(value: Void?) {
        fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
