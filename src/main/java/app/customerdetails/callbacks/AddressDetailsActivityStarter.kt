/*
 * Launches the given intent from the address details fragment without expecting a result back.
 */
package app.customerdetails.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressDetailsFragment

class AddressDetailsActivityStarter(
    private val fragment: AddressDetailsFragment
) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        // A null intent throws here.
        fragment.startActivity(intent!!)
    }
}
