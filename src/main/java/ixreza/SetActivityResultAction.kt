/*
 * Sets the host activity's result from a pair: first is the result code, second the optional data
 * Intent.
 */
package ixreza

import android.content.Intent
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class SetActivityResultAction(val fragment: IxreZaFragment) : Function1<Pair<Int, Intent?>, Unit> {
    override fun invoke(activityResult: Pair<Int, Intent?>) {
        activityResult.run { fragment.requireActivity().setResult(first, second) }
    }
}
