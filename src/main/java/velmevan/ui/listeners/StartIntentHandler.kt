/*
 * Starts the given intent from the fragment's host activity, and requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package velmevan.ui.listeners

import android.content.Intent
import nz.co.belretro.droidbanking.seldetec.retailmanagedfund.ui.RetailManagedFundAccountDetailsFragment

internal class StartIntentHandler(val fragment: RetailManagedFundAccountDetailsFragment) : (Intent) ->
        Unit {
    override fun invoke(intent: Intent) {
        fragment.requireActivity().startActivity(intent)
    }
}
