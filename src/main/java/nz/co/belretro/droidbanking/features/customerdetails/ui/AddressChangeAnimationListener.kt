/*
 * Forwards both cancellation and completion of an animation to
 * AddressChangeActivity.returnCustomerResult. It passes the activity and update-success event
 * captured at construction, so the result is returned however the animation stops. No other
 * callbacks are overridden.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.addresslookup.AddressChangeViewModel

class AddressChangeAnimationListener internal constructor(
    private val addressChangeActivity: AddressChangeActivity,
    private val updateSuccessEvent: AddressChangeViewModel.UpdateSuccessEvent
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) {
        AddressChangeActivity.returnCustomerResult(addressChangeActivity, updateSuccessEvent)
    }

    override fun onAnimationEnd(animation: Animator) {
        AddressChangeActivity.returnCustomerResult(addressChangeActivity, updateSuccessEvent)
    }
}
