/*
 * Opens the address lookup screen for the customer in the pair and uses the pair's number as the
 * request code, so the returned result can be matched to this launch.
 */
package app.telravo

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupActivity

class AddressLookupLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (Pair<CustomerDTO, Number>) -> Unit {
    override fun invoke(value: Pair<CustomerDTO, Number>) {
        val intent = AddressLookupActivity.Launcher.createIntent(
            fragment.requireContext(), 
            fragment.androidFrameworkClassFactory, 
            true, 
            value.first
        )
        // toInt drops any fraction, so 5.7 would become request code 5.
        fragment.startActivityForResult(intent, value.second.toInt())
    }
}
