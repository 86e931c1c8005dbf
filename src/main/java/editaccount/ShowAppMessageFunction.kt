/*
 * Passes the text half of an (int, text) pair to the app's fatal error reporter and ignores the
 * int.
 */
package editaccount

import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2

internal class ShowAppMessageFunction(private val fragment: EditAccountFragmentV2)
    : Function1<Pair<Int, String?>, Unit> {

    override fun invoke(msg: Pair<Int, String?>) {
        // A detached fragment passes a null activity here.
        DroidBankingApp.instance.reportFatalError(msg.second, fragment.activity)
    }
}
