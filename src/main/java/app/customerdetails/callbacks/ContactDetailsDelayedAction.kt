package app.customerdetails.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsDelayedAction(private val fragment: ContactDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        // Focuses the email field 50 ms later on the UI thread instead of immediately.
        fragment.binding.firstForm.postDelayed({ fragment.binding.firstForm.requestFocus() }, 50L)
    }
}
