/*
 * Ignores its nullable Void argument and moves focus to thirdForm at once, unlike the
 * ContactDetailsDelayed actions, which post a 50 ms delay.
 */
package app.customerdetails.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsFocusPhone(private val fragment: ContactDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        fragment.binding.thirdForm.requestFocus()
    }
}
