/*
 * Callback that launches the given Intent through the InsuranceAddressFragment's startActivity.
 */
package app.customerdetails.callbacks

import android.content.Intent
import nz.co.belretro.droidbanking.features.customerdetails.ui.InsuranceAddressFragment

class InsuranceAddressStartActivityAction(
        private val fragment: InsuranceAddressFragment,
) : (Intent) -> Unit {
    override fun invoke(it: Intent) {
        fragment.startActivity(it)
    }
}
