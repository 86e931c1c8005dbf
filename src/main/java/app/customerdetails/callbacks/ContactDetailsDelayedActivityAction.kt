package app.customerdetails.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsDelayedActivityAction(private val fragment: ContactDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        // Focuses the work email field 50 ms later, queued through the form view; the argument
        // is ignored.
        fragment.binding.firstForm.postDelayed({ fragment.binding.fourthForm.requestFocus() }, 50L)
    }
}
