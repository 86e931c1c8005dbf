/*
 * Coordinates pushing a selected EFTPOS card into a device wallet, reporting outcomes to a
 * listener and logging each step. openCard records the card and launches the wallet. If the
 * session has passed the second factor, progress shows at once; otherwise the fraud check runs
 * first. Card details reported by the push view trigger a customer-details load, and its address
 * and phone checks decide between showing the card details and raising an address-update notice. A
 * token from the card-management view then starts provisioning, while activity results finish,
 * cancel or resume the flow; many failure paths abandon it by clearing eftposCard.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers

import android.app.Activity
import android.content.Context
import android.content.Intent
import accounts3.AccountRepository
import app.addresslookup.TaxFormIntentWrapper
import app.android.AndroidFacade
import app.connection.ListenableConnection
import app.devices.view.FraudGuard
import app.logging5.EventLogger
import app.logging5.EventLoggerProvider
import app.model4.StableMarker
import presenter.BasePresenter
import androidx.fragment.app.FragmentActivity
import cardmanagement.contracts.CardManagementView
import cardmanagement.contracts.CustomerDetailsView as DigitalWalletView
import cardmanagement.contracts.PushProvisioningView
import customerdetails.CustomerDetailsCallback
import customerdetails.CustomerDetailsView
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers.PushProvisioningProvider.PushProvisioningState
import nz.co.belretro.droidbanking.features.customerdetails.models.CustomerDTO

/**
 * Extends BasePresenter typed on the CustomerDetailsListener it reports to; the card, last four,
 * product name and customer fields are shared by all the callbacks below.
 */
class AndroidPayProvider(
    private val context: Context,
    private val pushProvisioningProvider: PushProvisioningView,
    private val customerDetailsRequestProvider: CustomerDetailsView,
    private val digitalWalletProvider: CardManagementView,
    private val sessionProvider: AccountRepository,
    private val secondFactorAuthenticationProvider: FraudGuard,
    private val eventLoggerProvider: EventLogger,
    private val androidFrameworkClassFactory: AndroidFacade
) : BasePresenter<DigitalWalletView.CustomerDetailsListener>(DigitalWalletView.CustomerDetailsListener::class.java), DigitalWalletView {

    /**
     * Set only through setListener. Because it is lateinit, setListener must run before any
     * callback or activity result that reports to it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegate: DigitalWalletView.CustomerDetailsListener
    /**
     * Set by openCard and nulled by cancellation and failure paths; both showCardDetails calls and
     * provisioning need it non-null.
     */
    private var eftposCard: EftposCard? = null
    /**
     * Filled together with productName by pushCallback.onCardDetails and cleared together by
     * tokenListener.onFailure; showCardDetails needs both.
     */
    private var cardLastFour: String? = null
    private var productName: String? = null
    /**
     * Comes from the details load or from the address-update result intent, and nothing here
     * clears it.
     */
    private var customer: CustomerDTO? = null

    override fun setListener(listener: DigitalWalletView.CustomerDetailsListener) {
        delegate = listener
    }

    /**
     * The wallet is launched before the second-factor check, so pushCallback is registered in both
     * branches. Without a passed second factor, progress waits for secondFactorCallback.onSuccess.
     */
    override fun openCard(activity: FragmentActivity, card: EftposCard) {
        eftposCard = card
        pushProvisioningProvider.launchWallet(activity, pushCallback)
        if (sessionProvider.isSecondFactorPassed) {
            pushProvisioningProvider.showProgress()
        } else {
            secondFactorAuthenticationProvider.registerListener(secondFactorCallback)
            secondFactorAuthenticationProvider.clearFraudState()
        }
    }

    /**
     * For the push request, only RESULT_OK, RESULT_CANCELED and DEVICE_INCOMPATIBLE_RESULT are
     * handled; any other result code for it is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 115 and 423 are rejected before any other handling, and the exception propagates
        // to the caller.
        if (requestCode == TOKEN_REMOVED_SUCCESSFULLY_RESULT || requestCode == TOKEN_MANAGEMENT_REQUEST) {
            throw UnsupportedOperationException("These operations are not implemented in this provider")
        }
        when (requestCode) {
            PUSH_PROVISIONING_RESULT -> {
                when (resultCode) {
                    Activity.RESULT_OK -> handleProvisioningState(PushProvisioningState.COMPLETE)
                    Activity.RESULT_CANCELED -> {
                        eftposCard = null
                        logEvent(EVENT_PUSH_CANCEL)
                    }
                    DEVICE_INCOMPATIBLE_RESULT -> {
                        eftposCard = null
                        logEvent(EVENT_DEVICE_INCOMPATIBLE)
                        delegate.onNotice(resultCode, context.getString(R.string.AndroidPay_Attestation_Failure))
                    }
                }
            }
            DEVICE_DETAILS_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // RETRIEVING_DETAILS falls into the empty else branch of
                    // handleProvisioningState, so the visible effect is showProgress.
                    pushCallback.onStateChanged(PushProvisioningState.RETRIEVING_DETAILS)
                    pushProvisioningProvider.showProgress()
                } else {
                    // A non-OK result raises notice 0 but leaves eftposCard set.
                    delegate.onNotice(DEFAULT_FAILURE_RESULT, context.getString(R.string.AndroidPay_Push_DeviceDetailsFailure))
                }
            }
        }
        // Checked after the when block. A null intent leaves customer unchanged; otherwise the
        // extra replaces customer, and card details are shown again if all three card fields are
        // still set.
        if (requestCode == ADDRESS_UPDATE_REQUEST) {
            if (data != null) {
                customer = TaxFormIntentWrapper(data, androidFrameworkClassFactory)
                    .getSerializable(CUSTOMER_DETAILS_EXTRA) as CustomerDTO?
                if (eftposCard != null && cardLastFour != null && productName != null) {
                    digitalWalletProvider.showCardDetails(eftposCard!!, cardLastFour!!, productName!!)
                }
            }
        }
    }

    /**
     * Releases the four view and service collaborators.
     */
    override fun disconnect() {
        customerDetailsRequestProvider.disconnect()
        digitalWalletProvider.disconnect()
        pushProvisioningProvider.disconnect()
        secondFactorAuthenticationProvider.disconnect()
    }

    /**
     * Passed to launchWallet; its provisioning-error and provisioning-result methods are empty, so
     * those reports produce no action here.
     */
    private val pushCallback = object : PushProvisioningView.PushProvisioningListener {
        override fun onWalletError(message: String) {
            eftposCard = null
            handleFailure(DEFAULT_FAILURE_RESULT, message)
        }

        override fun onProvisioningError(message: String) {
        }

        override fun onProvisioningResult(tokenState: Int, tokenId: String, isSelected: Boolean) {
        }

        // Stores the wallet-reported last four and product name, then loads customer details; the
        // outcome arrives in detailsCallback.
        override fun onCardDetails(cardLastFour: String, productName: String) {
            this@AndroidPayProvider.cardLastFour = cardLastFour
            this@AndroidPayProvider.productName = productName
            customerDetailsRequestProvider.loadCustomerDetails()
        }

        override fun onStateChanged(progress: PushProvisioningState) {
            handleProvisioningState(progress)
        }
    }

    /**
     * Maps a provisioning state to logging and listener notices; states without a branch do
     * nothing. For example, CANCELLED logs EVENT_PUSH_CANCEL and clears the card without notifying
     * the delegate, while ATTESTATION_FAILURE also sends notice 113.
     */
    private fun handleProvisioningState(progress: PushProvisioningState) {
        when (progress) {
            PushProvisioningState.TOKEN_REMOVED -> logEvent(EVENT_REMOVE_SUCCESS)
            PushProvisioningState.REMOVE_TOKEN_CANCELLED -> {
                logEvent(EVENT_REMOVE_CANCEL)
                eftposCard = null
                handleFailure(TOKEN_REMOVED_CANCELLED_RESULT, "")
            }
            // handleFailure ignores the message passed here and shows the default-device dialog
            // text for code 112.
            PushProvisioningState.SELECT_TOKEN_FAILED -> handleFailure(SELECT_TOKEN_FAILED_RESULT, context.getString(R.string.AndroidPay_Push_DeviceDetailsFailure))
            PushProvisioningState.COMPLETE -> {
                delegate.onProvisioningCompleted()
                logEvent(EVENT_PUSH_SUCCESS)
            }
            PushProvisioningState.CANCELLED -> {
                eftposCard = null
                logEvent(EVENT_PUSH_CANCEL)
            }
            PushProvisioningState.ATTESTATION_FAILURE -> {
                eftposCard = null
                logEvent(EVENT_DEVICE_INCOMPATIBLE)
                delegate.onNotice(ATTESTATION_FAILURE_RESULT, context.getString(R.string.AndroidPay_Attestation_Failure))
            }
            else -> {
            }
        }
    }

    /**
     * Codes 112 and 113 use fixed strings regardless of displayMessage, and 114 shows nothing. Any
     * other code, such as 0, 7 or 111, forwards displayMessage unchanged.
     */
    private fun handleFailure(fragmentResult: Int, displayMessage: String) {
        when (fragmentResult) {
            SELECT_TOKEN_FAILED_RESULT -> delegate.onNotice(fragmentResult, context.getString(R.string.AndroidPay_DefaultDeviceDialogFailure_Message))
            ATTESTATION_FAILURE_RESULT -> delegate.onNotice(fragmentResult, context.getString(R.string.AndroidPay_Attestation_Failure))
            TOKEN_REMOVED_CANCELLED_RESULT -> {
            }
            else -> delegate.onNotice(fragmentResult, displayMessage)
        }
    }

    /**
     * Each event carries PAGE_ID and the action name under ACTION_PERFORMED; the injected logger
     * is handed to build.
     */
    private fun logEvent(actionPerformed: String) {
        EventLoggerProvider.EventBuilder().apply {
            setId(PAGE_ID)
            putData(ACTION_PERFORMED, actionPerformed)
            build(eventLoggerProvider)
        }
    }

    /**
     * Registered through showProviderState in init; its token starts provisioning.
     */
    private val tokenListener = object : CardManagementView.TokenListener {
        override fun onResult(resultCode: Int, message: String) {
            delegate.onCustomerError(resultCode, message)
        }

        override fun onSuccess(tokenValue: String) {
            // Provisioning starts only when both card and customer are present; otherwise the
            // token is dropped silently. The last four come from the full card number, so
            // "4000123456789010" yields "9010". It uses the card's own productName, not the
            // wallet-reported fields.
            if (eftposCard != null && customer != null) {
                val cardNumber = eftposCard!!.cardNumber
                pushProvisioningProvider.startProvisioning(
                    tokenValue,
                    cardNumber!!.substring(cardNumber.length - 4), eftposCard!!.productName,
                    customer!!)
            }
        }

        // Clears all three card fields so later showCardDetails checks fail, then forwards the
        // message with code 0.
        override fun onFailure(failureMessage: String) {
            eftposCard = null
            cardLastFour = null
            productName = null
            handleFailure(DEFAULT_FAILURE_RESULT, failureMessage)
        }
    }

    /**
     * Registered in init; decides whether the loaded customer's address allows showing the card
     * details.
     */
    private val detailsCallback = object : CustomerDetailsCallback {
        override fun onFailure(errorMessage: String) {
            eftposCard = null
            handleFailure(CUSTOMER_DETAILS_FAILED_RESULT, errorMessage)
        }

        override fun onDetailsLoaded(individual: CustomerDTO,
                                     jointCustomers: List<CustomerDTO>,
                                     nonPersonalCustomers: List<CustomerDTO>) {
            // Stored before validation, so showEmptyState can hand it to the delegate even when
            // the address fails.
            customer = individual
            val address = individual.postalAddress?.address
            if (address != null) {
                val contactDetails = individual.contactDetails
                // Needs two address lines, a post code for NZ addresses and at least one phone number
                var lineCount = 0
                // Any two of the four lines suffice; for example, line1 and line3 set gives
                // lineCount 2 and passes.
                if (!address.line1.isNullOrEmpty()) lineCount++
                if (!address.line2.isNullOrEmpty()) lineCount++
                if (!address.line3.isNullOrEmpty()) lineCount++
                if (!address.line4.isNullOrEmpty()) lineCount++
                val isAddressValid = lineCount >= 2
                // A missing country is treated like "NZ", so a postcode is required; country "AU"
                // with no postcode passes.
                val isPostCodeValid = if (address.country.isNullOrEmpty() || address.country == "NZ") {
                    !address.postCode.isNullOrEmpty()
                } else {
                    true
                }
                // One of phone, mobile or work phone is enough, but a null contactDetails fails.
                val isContactDetailsValid = contactDetails != null &&
                    (!contactDetails.phone.isNullOrEmpty() ||
                        !contactDetails.mobile.isNullOrEmpty() ||
                        !contactDetails.workPhone.isNullOrEmpty())
                // Passing all checks returns here, so only a null address or a failed check
                // reaches the notice below.
                if (isAddressValid && isPostCodeValid && isContactDetailsValid) {
                    if (eftposCard != null && cardLastFour != null && productName != null) {
                        digitalWalletProvider.showCardDetails(eftposCard!!, cardLastFour!!, productName!!)
                    }
                    return
                }
            }
            // Code 111 falls to handleFailure's else branch, so the delegate gets notice 111 with
            // the address dialog message.
            handleFailure(ANDROID_PAY_ADDRESS_UPDATE,
                context.getString(R.string.AndroidPay_AddressDialog_Message))
        }
    }

    /**
     * Registered only by openCard when the second factor has not passed.
     */
    private val secondFactorCallback = object : ListenableConnection.ResultListener<StableMarker> {
        override fun onMessage(messageId: Int, message: String) {
            delegate.onCustomerError(messageId, message)
        }

        // The fraud marker is not read; success only shows progress.
        override fun onSuccess(fraudMarkerEntity: StableMarker) {
            pushProvisioningProvider.showProgress()
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            delegate.onNotice(errorCode, errorMessage)
        }
    }

    /**
     * Sits after the callback properties, which Kotlin initialises in declaration order; if moved
     * above them, null would be registered.
     */
    init {
        customerDetailsRequestProvider.setCallback(detailsCallback)
        digitalWalletProvider.showProviderState(tokenListener)
    }

    /**
     * Only clears the card, with no logging, unlike hideCustomerDetails.
     */
    override fun showCustomerDetails() {
        eftposCard = null
    }

    /**
     * Logs the address-dialog cancel and abandons the flow by clearing the card.
     */
    override fun hideCustomerDetails() {
        logEvent(EVENT_ADDRESS_CANCEL)
        eftposCard = null
    }

    /**
     * Logs the address-dialog OK and passes the stored customer on; if no customer is loaded,
     * nothing is sent.
     */
    override fun showEmptyState() {
        logEvent(EVENT_ADDRESS_OK)
        customer?.let { delegate.onCustomerLoaded(it) }
    }

    /**
     * The integer values serve both as notice codes sent to the delegate and as request codes
     * matched in onActivityResult. The strings are logged action names, the page id, the data key
     * and the intent extra key.
     */
    companion object {
        private const val DEFAULT_FAILURE_RESULT = 0
        private const val CUSTOMER_DETAILS_FAILED_RESULT = 7
        private const val ANDROID_PAY_ADDRESS_UPDATE = 111
        private const val SELECT_TOKEN_FAILED_RESULT = 112
        private const val ATTESTATION_FAILURE_RESULT = 113
        private const val TOKEN_REMOVED_CANCELLED_RESULT = 114
        private const val TOKEN_REMOVED_SUCCESSFULLY_RESULT = 115
        private const val PUSH_PROVISIONING_RESULT = 256
        private const val DEVICE_DETAILS_REQUEST = 333
        private const val TOKEN_MANAGEMENT_REQUEST = 423
        private const val ADDRESS_UPDATE_REQUEST = 777
        private const val DEVICE_INCOMPATIBLE_RESULT = 15005
        private const val CUSTOMER_DETAILS_EXTRA = "CDBWCD"
        private const val EVENT_ADDRESS_CANCEL = "AddressDialogCancel"
        private const val EVENT_ADDRESS_OK = "AddressDialogOK"
        private const val EVENT_DEVICE_INCOMPATIBLE = "AndroidPayDeviceIncompatible"
        private const val EVENT_PUSH_CANCEL = "AndroidPayPushCancel"
        private const val EVENT_PUSH_SUCCESS = "AndroidPayPushSuccess"
        private const val EVENT_REMOVE_CANCEL = "RemoveAndroidPayTokenCancel"
        private const val EVENT_REMOVE_SUCCESS = "RemoveAndroidPayTokenSuccess"
        private const val PAGE_ID = "CardManagement"
        private const val ACTION_PERFORMED = "action"
    }
}
