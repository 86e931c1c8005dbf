/*
 * Opens payee editing as a RenvoVexFragment whose arguments are this activity's intent extras,
 * which must be non-null; the final override stops subclasses changing the fragment.
 */
package nz.co.belretro.droidbanking.payees.edit.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity

open class RenvoVexWrapperActivity : BNZBasicLoggedInFragmentActivity() {
    final override fun createLoggedInFragment(): Fragment {
        val extras: Bundle = intent.extras!!
        val fragment: Fragment = nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment()
        fragment.setArguments(extras)
        return fragment
    }
}
