package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsTabSelectAction(
        private val fragment: ContactDetailsFragment,
) : (Int) -> Unit {

    /**
     * The value is the navigation icon's drawable resource, passed through unchanged.
     */
    override fun invoke(position: Int) {
        fragment.setNavigationIcon(position)
    }
}
