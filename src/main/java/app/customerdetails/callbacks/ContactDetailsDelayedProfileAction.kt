package app.customerdetails.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsDelayedProfileAction(private val fragment: ContactDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        // Focuses the mobile field 50 ms later on the UI thread, through the form view.
        fragment.binding.firstForm.postDelayed({ fragment.binding.secondForm.requestFocus() }, 50L)
    }
}
