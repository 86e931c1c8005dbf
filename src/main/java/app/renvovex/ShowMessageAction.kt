/*
 * Passes only the message string, dropping the Int, to the app's reportFatalError along with the
 * fragment's activity.
 */
package app.renvovex

import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

class ShowMessageAction(
    private val fragment: RenvoVexFragment
) : (Pair<Int, String>) -> Unit {
    override fun invoke(msgIdPair: Pair<Int, String>) {
        // fragment.activity is nullable, so a detached fragment passes null here instead of
        // throwing.
        DroidBankingApp.instance.reportFatalError(msgIdPair.second, fragment.activity)
    }
}
