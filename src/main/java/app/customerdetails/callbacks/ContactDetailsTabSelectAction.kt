package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsTabSelectAction(
        private val fragment: ContactDetailsFragment,
) : (Int) -> Unit {

    /**
     * The position is passed through unchanged, with no range check here.
     */
    override fun invoke(position: Int) {
        fragment.onPositionChanged(position)
    }
}
