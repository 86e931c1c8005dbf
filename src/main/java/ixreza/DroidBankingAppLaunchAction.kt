/*
 * Reports a fatal error through the app instance, passing the pair's String and the host activity;
 * the pair's Int is ignored.
 */
package ixreza

import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class DroidBankingAppLaunchAction(val fragment: IxreZaFragment) : Function1<Pair<Int, String>, Unit> {
    override fun invoke(error: Pair<Int, String>) {
        DroidBankingApp.instance.reportFatalError(error.second, fragment.requireActivity())
    }
}
