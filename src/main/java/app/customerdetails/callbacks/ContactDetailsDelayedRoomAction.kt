package app.customerdetails.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsDelayedRoomAction(private val fragment: ContactDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        // Makes the same 50 ms deferred countryPhoneCodeUiUpdater call as
        // ContactDetailsDelayedActivityAction.
        fragment.binding.firstForm.postDelayed({ fragment.countryPhoneCodeUiUpdater() }, 50L)
    }
}
