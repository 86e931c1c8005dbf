/*
 * Starts the given intent from the address details fragment and asks for a result under request
 * code 5187.
 */
package app.customerdetails.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressDetailsFragment

class AddressDetailsActivityResultLauncher(
    private val fragment: AddressDetailsFragment
) : (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        // A null intent throws NullPointerException before anything starts.
        fragment.startActivityForResult(intent!!, 5187)
    }
}
