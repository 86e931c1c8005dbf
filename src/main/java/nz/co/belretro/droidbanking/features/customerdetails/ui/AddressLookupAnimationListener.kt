/*
 * Calls AddressLookupActivity.finishWithResult once when the watched animation stops, whether it
 * ends or is cancelled. The activity and success event passed in are held from construction, and
 * both callbacks share the hasFinished flag so only that single call is made.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.addresslookup.AddressLookupViewModel

class AddressLookupAnimationListener internal constructor(
    private val addressLookupActivity: AddressLookupActivity,
    private val updateSuccessEvent: AddressLookupViewModel.UpdateSuccessEvent
) : AnimatorListenerAdapter() {

    /**
     * Never reset, so an instance finishes at most once, even if it is attached to a later
     * animation.
     */
    private var hasFinished = false

    /**
     * Cancelling an Animator also triggers onAnimationEnd, so finishWithResult runs only for
     * whichever callback arrives first.
     */
    override fun onAnimationCancel(animation: Animator) {
        if (!hasFinished) {
            hasFinished = true
            AddressLookupActivity.finishWithResult(addressLookupActivity, updateSuccessEvent)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!hasFinished) {
            hasFinished = true
            AddressLookupActivity.finishWithResult(addressLookupActivity, updateSuccessEvent)
        }
    }
}
