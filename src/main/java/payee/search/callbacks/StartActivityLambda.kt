/*
 * Starts the given Intent as a new activity through the search fragment.
 */
package payee.search.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchFragment

class StartActivityLambda(val fragment: PayeeSearchFragment) : Function1<Intent, Unit> {

    override fun invoke(intent: Intent) {
        fragment.startActivity(intent)
    }
}
