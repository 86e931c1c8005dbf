/*
 * Function object that reports a fatal error through the app singleton, using only the String half
 * of each pair.
 */
package app.activity

import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.features.upcomingpayments.list.ui.UpcomingPaymentListFragment

class AppNavigationCallback(val fragment: UpcomingPaymentListFragment) : (Pair<Int, String>) -> Unit {

    override fun invoke(pair: Pair<Int, String>) {
        DroidBankingApp.instance.reportFatalError(pair.second, fragment.activity)
    }
}
