/*
 * Wraps a TapAndPay client for the card screens and needs its calls in order. launchWallet must
 * come first: it sets the activity, the client and the lateinit delegate, and reporting an error
 * before it throws. showProgress then fetches the active wallet id into token, which
 * startProvisioning requires along with client and activity. disconnect clears the activity,
 * client and token but keeps the delegate.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.logging3.ErrorLogger
import app.session4.SessionStateListener
import cardmanagement.contracts.PushProvisioningView
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tasks.Task
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

/**
 * Talks to Google Pay through its TapAndPay client: reads the active wallet, pushes a card to it
 * and reports token states. Failures with a message go to the listener's onWalletError (the one
 * AndroidPayProvider shows), a failed token lookup to onProvisioningError with the token id.
 */
class PushProvisioningProvider(
    val context: Context,
    private val sessionStateListener: SessionStateListener,
    private val errorLogger: ErrorLogger
) : PushProvisioningView {

    enum class PushProvisioningState {
        RETRIEVING_DETAILS, CREATING_WALLET, COMPLETE, CANCELLED,
        SELECT_TOKEN_FAILED, TOKEN_REMOVED, REMOVE_TOKEN_CANCELLED, ATTESTATION_FAILURE
    }

    var activity: FragmentActivity? = null
    var client: TapAndPayClient? = null
    /** The active wallet id; provisioning needs it. */
    var token: String? = null
    /**
     * Set only by launchWallet; every wallet error is reported through it.
     */
    lateinit var delegate: PushProvisioningView.PushProvisioningListener

    override fun launchWallet(activity: FragmentActivity, listener: PushProvisioningView.PushProvisioningListener) {
        this.activity = activity
        delegate = listener
        client = TapAndPay.getClient(activity)
    }

    /**
     * Asynchronous: token stays null until the wallet id arrives, so startProvisioning called
     * earlier reports a device-details error.
     */
    override fun showProgress() {
        val client = client ?: return
        client.activeWalletId.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                token = task.result
            } else {
                task.exception?.let { errorLogger.logError(it) }
                // The failure is logged and reported as a wallet error; token keeps its previous
                // value.
                showWalletError(context.getString(R.string.AndroidPay_Push_DeviceDetailsFailure))
            }
        }
    }

    override fun startProvisioning(cardHolderName: String, primaryAccountIdentifier: String, zipCode: String, customerDetails: CustomerDTO) {
        val client = client
        val activity = activity
        // Any missing piece, such as a call after disconnect, ends in a wallet error rather than a
        // request.
        if (client == null || activity == null || token == null) {
            showWalletError(context.getString(R.string.AndroidPay_Push_DeviceDetailsFailure))
            return
        }
        val request = PushTokenizeRequest.Builder()
            .setOpaquePaymentCard(cardHolderName.toByteArray())
            .setLastDigits(primaryAccountIdentifier)
            .setDisplayName(zipCode)
            .build()
        // Google Pay returns its result to the activity under request code 256.
        client.pushTokenize(activity, request, PUSH_PROVISIONING_RESULT)
    }

    override fun showSelectedCards(tokenIds: Set<String>) {
        val client = client ?: return
        // One status query per token id, each with its own listener that knows which token it
        // asked about.
        for (tokenId in tokenIds) {
            @Suppress("UNCHECKED_CAST")
            (client.getTokenStatus(TapAndPay.TOKEN_PROVIDER_VISA, tokenId) as Task<Any?>).addOnCompleteListener(TokenStatusListener(this, tokenId))
        }
    }

    override fun showWalletError(errorMessage: String) {
        delegate.onWalletError(errorMessage)
    }

    /**
     * Only logs; nothing is shown to the user.
     */
    override fun showMessage(message: String) {
        errorLogger.log(message)
    }

    /** Google Pay's results are read by AndroidPayProvider, which owns the request codes. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun disconnect() {
        activity = null
        client = null
        token = null
    }

    companion object {
        /**
         * The request code that Google Pay's result comes back with.
         */
        private const val PUSH_PROVISIONING_RESULT = 256
    }
}
