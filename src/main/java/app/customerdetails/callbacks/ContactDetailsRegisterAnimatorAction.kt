/*
 * Callback that starts the status panel animation with a new ContactDetailsAnimatorListener, which
 * clears the update flag and may reload the customer once the animation stops.
 */
package app.customerdetails.callbacks

import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsRegisterAnimatorAction(
        private val fragment: ContactDetailsFragment
) : (Void?) -> Unit {

    override fun invoke(param: Void?) {
        fragment.binding
                .statusPanel
                .playAnimation(
                        ContactDetailsAnimatorListener(fragment)
                )
    }
}
