/*
 * Routes taps on the address confirmation list to one of two navigation events on the fragment's
 * view model. A tap at position 2 builds an address lookup intent for the current customer. A tap
 * on any other in-range cell that is a contact-us cell model builds a contact-us intent. The
 * listener only publishes intents through the view model's event values, and whatever observes
 * those events does the navigation.
 */
package app.managedocuments

import app.navigation.ContactUsActivityDestination
import nz.co.belretro.droidbanking.features.customerdetails.ui.AddressLookupActivity
import nz.co.belretro.droidbanking.features.managedocuments.logic.ManageDocumentsAddressContactUsCellModel
import nz.co.belretro.droidbanking.features.managedocuments.ui.ManageDocumentsAddressConfirmFragment
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder

class ManageDocumentsAddressClickListener(
    private val fragment: ManageDocumentsAddressConfirmFragment
) : CellViewHolder.OnCellClickListener {
  override fun onCellClick(position: Int) {
    // Taps at or past the end of addressCells are ignored, which also keeps the list lookup below
    // in range.
    if (position < fragment.viewModel.addressCells.size) {
      when (position) {
        2 -> {
          // Opens the address lookup for the current customer
          fragment.viewModel.customer?.let {
            val intent = fragment.viewModel.androidFrameworkClassFactory.newIntentForClass(
                fragment.viewModel.context, AddressLookupActivity::class.java
            )
            intent.putExtra("ALAFPA", true)
            intent.putExtra("ALAC", it)
            fragment.viewModel.changePostalAddressEvent.value = intent
          }
        }
        else -> {
          if (fragment.viewModel.addressCells[position] is ManageDocumentsAddressContactUsCellModel) {
            val intent = fragment.viewModel.featureModulesProvider.createIntent(ContactUsActivityDestination.INSTANCE, null)
            fragment.viewModel.contactUsEvent.value = intent
          }
        }
      }
    }
  }
}
