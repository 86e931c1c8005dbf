/*
 * Turns a click into a request to open the address lookup screen. When a customer is held, it
 * builds the intent and posts it to the view model's openIntent value, where an observer can
 * launch it.
 */
package app.addresslookup

import android.view.View
import nz.co.belretro.droidbanking.features.customerdetails.logic.AddressDetailsViewModel
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupActivity

class AddressLookupClickListener(
    private val customer: CustomerDTO?,
    private val logic: AddressDetailsViewModel,
    private val useFullSearch: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no customer, the click does nothing.
        if (customer != null) {
            val intent = AddressLookupActivity.createIntent(
                logic.application, logic.androidFrameworkClassFactory, useFullSearch, customer
            )
            logic.openIntent.value = intent
        }
    }
}
