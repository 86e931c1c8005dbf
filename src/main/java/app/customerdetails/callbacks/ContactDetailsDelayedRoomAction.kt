/*
 * Adapts the fragment into a one-argument callback that ignores its nullable Void argument, so
 * focus moves only when firstForm's message queue runs the posted action.
 */
package app.customerdetails.callbacks

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsDelayedRoomAction(private val fragment: ContactDetailsFragment) : Lambda<Unit>(1), Function1<Void?, Unit> {

    override fun invoke(p1: Void?) {
        // Focuses the work phone field, deferred 50 ms like ContactDetailsDelayedActivityAction.
        fragment.binding.firstForm.postDelayed({ fragment.binding.fifthForm.requestFocus() }, 50L)
    }
}
