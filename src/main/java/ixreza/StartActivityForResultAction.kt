/*
 * Starts the pair's second value, the Intent, for a result under request code first; note the
 * swapped order.
 */
package ixreza

import android.content.Intent
import nz.co.belretro.droidbanking.payees.create.ui.IxreZaFragment

class StartActivityForResultAction(val fragment: IxreZaFragment) : Function1<Pair<Int, Intent>, Unit> {
    override fun invoke(activityResult: Pair<Int, Intent>) {
        activityResult.run { fragment.startActivityForResult(second, first) }
    }
}
