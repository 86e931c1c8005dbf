/*
 * Hosts the create-payee screen: it builds an IxreZaFragment that takes this activity's launch
 * extras as arguments, so launching without extras throws.
 */
package nz.co.belretro.droidbanking.payees.create.ui

import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity

open class IxreZaWrapperActivity : BNZBasicLoggedInFragmentActivity() {
    @NonNull
    final override fun createLoggedInFragment(): Fragment {
        val extras = intent.extras!!
        return IxreZaFragment()
            .apply {
                arguments = extras
            }
    }
}
