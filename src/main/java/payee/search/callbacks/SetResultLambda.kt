/*
 * Passes a result code and Intent back to the caller of the fragment's activity, then closes that
 * activity.
 */
package payee.search.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment

class SetResultLambda(val fragment: PayeeSearchFragment) : Function1<Pair<Int, Intent>, Unit> {

    override fun invoke(result: Pair<Int, Intent>) {
        with(fragment.requireActivity()) {
            // The result is set before finish() so it goes back with the closing activity.
            setResult(result.first, result.second)
            finish()
        }
    }
}
