package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.addresslookup.AddressLookupViewModel

class AddressLookupAnimationListener internal constructor(
    private val addressLookupActivity: AddressLookupActivity,
    private val updateSuccessEvent: AddressLookupViewModel.UpdateSuccessEvent
) : AnimatorListenerAdapter() {

    /**
     * Cancelling an Animator also triggers onAnimationEnd, so finishWithResult can run twice for
     * one animation.
     */
    override fun onAnimationCancel(animation: Animator) {
        AddressLookupActivity.finishWithResult(addressLookupActivity, updateSuccessEvent)
    }

    override fun onAnimationEnd(animation: Animator) {
        AddressLookupActivity.finishWithResult(addressLookupActivity, updateSuccessEvent)
    }
}
