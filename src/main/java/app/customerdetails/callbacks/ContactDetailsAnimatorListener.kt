/*
 * Listens to the status panel animation of a ContactDetailsFragment; when it ends or is cancelled,
 * it clears the view model's hasUpdated flag and, unless an update is running, hides the status
 * panel and passes the loaded customer to onCustomerLoaded.
 */
package app.customerdetails.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import nz.co.belretro.droidbanking.features.customerdetails.ui.ContactDetailsFragment

class ContactDetailsAnimatorListener(
        private val fragment: ContactDetailsFragment,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.viewModel
                .run {
                    // hasUpdated is cleared whether or not an update is running.
                    this.hasUpdated = false

                    // While an update is still in progress, the status panel stays up and the customer
                    // is not reloaded here.
                    if (!updating) {
                        formCells.statusPanelVisible.set(false)
                        // With no customer loaded, nothing is reloaded.
                        customer?.let {
                            onCustomerLoaded(it)
                        }
                    }
                }
    }

    /**
     * Cancellation takes the same path as onAnimationEnd.
     */
    override fun onAnimationCancel(animation: Animator) {
        fragment.viewModel
                .run {
                    this.hasUpdated = false

                    if (!updating) {
                        formCells.statusPanelVisible.set(false)
                        customer?.let {
                            onCustomerLoaded(it)
                        }
                    }
                }
    }
}
