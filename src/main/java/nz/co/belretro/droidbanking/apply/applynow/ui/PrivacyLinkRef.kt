/*
 * Builds an ACTION_VIEW intent for the privacy policy address through the view model's framework
 * factory and publishes it on successIntent.
 */
package nz.co.belretro.droidbanking.apply.applynow.ui

import android.content.Intent

import app.injection.accounts.ApplyNowInsuranceConfirmationViewModel

class PrivacyLinkRef(private val receiver: ApplyNowInsuranceConfirmationViewModel) : () -> Unit {
    override fun invoke() {
        val url = "https://bank.example/goto/privacypolicy"

        // Launching is left to whoever observes the primary intent.
        receiver.successIntent.value = receiver.androidFrameworkClassFactory.newActionIntentWithData(Intent.ACTION_VIEW, url)
    }
}
