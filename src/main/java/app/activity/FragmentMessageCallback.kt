package app.activity

import nz.co.belretro.droidbanking.features.upcomingpayments.list.ui.UpcomingPaymentListFragment

class FragmentMessageCallback(val fragment: UpcomingPaymentListFragment) : (String) -> Unit {

    /**
     * Adapts a plain String callback to the fragment's title.
     */
    override fun invoke(message: String) {
        fragment.setTitle(message)
    }
}
