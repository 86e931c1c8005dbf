/*
 * Links a card to a digital wallet through two server calls. showCardDetails posts device, wallet
 * account and hardware identifiers to the card's opaque-card-data endpoint and hands the returned
 * opaque payment card, or an error text, to the TokenListener in callback. refreshState builds a
 * JSON body from the Token stored by setToken, puts it to the token endpoint and reports the
 * outcome to the attached ProvisioningErrorListener view. setToken must come before refreshState,
 * and a successful activation clears the stored token.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.providers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import cardmanagement.contracts.CardManagementView
import cardmanagement.contracts.CardManagementView.ProvisioningErrorListener
import cardmanagement.contracts.CardManagementView.TokenListener
import app.network3.NetworkService
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.Token
import nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.models.TokenStatus
import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.GooglePayStepUpCallback
import presenter.BasePresenter
import presenter.ProxyFactory
import app.auth.codec.NetguardProvider
import com.google.gson.annotations.SerializedName

class DigitalWalletProvider(private val networkRequestProvider: NetworkService,
                            private val netguardProvider: NetguardProvider,
                            private val context: Context) : BasePresenter<ProvisioningErrorListener>(ProvisioningErrorListener::class.java), CardManagementView {

    /**
     * Begins as a proxy built over no target; showProviderState and disconnect swap in new proxies
     * rather than storing the listener directly.
     */
    var callback: TokenListener? = ProxyFactory.create(TokenListener::class.java, null)
    /**
     * Holds the card token between setToken and a successful refreshState; isEnabled reports
     * whether one is held, and onDetached drops it.
     */
    private var token: Token? = null

    override fun showProviderState(state: TokenListener?) {
        callback = ProxyFactory.create(TokenListener::class.java, state)
    }

    override fun disconnect() {
        // Detaches the view first, then replaces callback with a proxy over no listener, so
        // neither listener from the earlier session is kept here.
        detachView()
        callback = ProxyFactory.create(TokenListener::class.java, null)
    }

    override fun onDetached() {
        token = null
    }

    override fun getToken(): Token? = token

    override fun setToken(token: Token) {
        this.token = token
    }

    override fun showCardDetails(card: EftposCard, deviceId: String, walletAccountId: String) {
        val path = "/api/cards/${card.cardId}/opaque-card-data"
        val dto = ClientDetailsDTO()
        dto.setDeviceId(deviceId)
        dto.setWalletAccountId(walletAccountId)
        // The hardware identifier comes from netguardProvider, unlike the device and wallet
        // account ids, which the caller supplies.
        dto.setHardwareIdentifier(netguardProvider.getDeviceId())
        // Requestor id and name are fixed values set by the DTO itself, not passed in.
        dto.applyTokenRequestorId()
        dto.applyTokenRequestorName()
        // Gson writes the DTO's private fields under their SerializedName keys and, by default,
        // leaves out fields that are still null.
        val json = Gson().toJson(dto)
        networkRequestProvider.submitTransfer("GenerateOPC", path, json, object : NetworkService.ServerErrorListener {

            override fun onResponse(message: String?) {
                val opc = Gson().fromJson(message, JsonObject::class.java)
                val opaquePaymentCard = opc.get("opaquePaymentCard").asString
                callback?.onSuccess(opaquePaymentCard)
            }

            override fun onRequestFailure(code: Int, message: String?) {

                // A null or blank server message becomes the generic error text; this branch alone
                // passes the status code on, through onResult rather than onFailure.
                callback?.onResult(code, message.let { if (it == null || it.isBlank()) context.getString(R.string.error_generic) else it })
            }

            override fun onError(code: Int, message: String?) {
                callback?.onFailure(message.let { if (it == null || it.isBlank()) context.getString(R.string.error_generic) else it })
            }

            // Like onError, this drops both codes and reports only the message or the generic
            // text.
            override fun onServerError(code: Int, errorStringCode: String, message: String?) {
                callback?.onFailure(message.let { if (it == null || it.isBlank()) context.getString(R.string.error_generic) else it })
            }
        })
    }

    override fun isEnabled(): Boolean = token != null

    /** The cards overview's step-up callback hears how refreshState ends. */
    override fun showCardSummary(googlePayStepUpCallback: GooglePayStepUpCallback?) = attachView(googlePayStepUpCallback)

    /**
     * This provider shows no progress of its own: the progress of a refresh is the cards overview's,
     * and GooglePayStepUpCallback dismisses it on every outcome.
     */
    override fun hideLoading() {
    }

    override fun refreshState() {
        // Fails fast when setToken has not been called or when a previous activation already
        // succeeded and cleared the token.
        if (token == null) {
            throw IllegalStateException("Token is null. Set token with storeToken(Token)")
        }
        val dto = TokenDTO()
        dto.setHardwareIdentifier(token!!.hardwareIdentifier)
        dto.setPanLastFour(token!!.panLastFour)
        // references supplies both halves of the token's identity: its key becomes the PAN
        // reference id and its value the token reference id.
        dto.setPanReferenceId(token!!.references.key)
        dto.setTokenReferenceId(token!!.references.value)
        dto.setTokenDeviceId(token!!.tokenDeviceId)
        dto.setTokenRequestorId(token!!.requestor.id.toString())
        // The status sent is always ACTIVE, matching the ActivateToken request below.
        dto.setTokenStatus(TokenStatus.ACTIVE.toString())
        dto.setWalletAccountId(token!!.walletAccountId)
        dto.applyTokenRequestorName()
        val json = Gson().toJson(dto, TokenDTO::class.java)
        // Joins the two references with a hyphen, e.g. PAN reference P1 and token reference T9
        // give /api/cards/token/P1-T9.
        val path = "/api/cards/token/${dto.getPanReferenceId()}-${dto.getTokenReferenceId()}"
        networkRequestProvider.putJson("ActivateToken", path, json, object : NetworkService.RequestListener {

            override fun onRequestFailure(code: Int, message: String?) {
                // Failures go to the view attached by showCardSummary, not to callback; this one
                // keeps the status code, while onError passes only the message.
                view?.onErrorCode(code, message)
            }

            override fun onError(code: Int, message: String?) {
                view?.onMessage(message)
            }

            override fun onResponse(message: String?) {
                // Clearing the token first means isEnabled turns false and a further refreshState
                // throws until setToken is called again.
                token = null
                view?.onComplete()
            }

        })
    }

    /**
     * Request body for refreshState; refreshState sets every field, the requestor name through
     * applyTokenRequestorName rather than a setter.
     */
    internal class TokenDTO {
        @SerializedName("hardwareIdentifier")
        private var hardwareIdentifier: String? = null
        @SerializedName("walletAccountId")
        private var walletAccountId: String? = null
        @SerializedName("panLastFour")
        private var panLastFour: String? = null

        @SerializedName("panReferenceId")
        private var panReferenceId: String? = null
        @SerializedName("tokenReferenceId")
        private var tokenReferenceId: String? = null
        @SerializedName("tokenDeviceId")
        private var tokenDeviceId: String? = null
        @SerializedName("tokenStatus")
        private var tokenStatus: String? = null
        @SerializedName("tokenRequestorId")
        private var tokenRequestorId: String? = null
        @SerializedName("tokenRequestorName")
        private var tokenRequestorName: String? = null

        fun getPanReferenceId(): String? = panReferenceId

        fun getTokenReferenceId(): String? = tokenReferenceId

        fun setHardwareIdentifier(hardwareIdentifier: String?) {
            this.hardwareIdentifier = hardwareIdentifier
        }

        fun setPanLastFour(panLastFour: String?) {
            this.panLastFour = panLastFour
        }

        fun setPanReferenceId(panReferenceId: String?) {
            this.panReferenceId = panReferenceId
        }

        fun setTokenDeviceId(tokenDeviceId: String?) {
            this.tokenDeviceId = tokenDeviceId
        }

        fun setTokenReferenceId(tokenReferenceId: String?) {
            this.tokenReferenceId = tokenReferenceId
        }

        fun setTokenRequestorId(tokenRequestorId: String?) {
            this.tokenRequestorId = tokenRequestorId
        }

        fun applyTokenRequestorName() {
            this.tokenRequestorName = "AndroidPay"
        }

        fun setTokenStatus(tokenStatus: String?) {
            this.tokenStatus = tokenStatus
        }

        fun setWalletAccountId(walletAccountId: String?) {
            this.walletAccountId = walletAccountId
        }
    }

    /**
     * Request body for showCardDetails; unlike TokenDTO it carries a fixed requestor id as well as
     * the fixed name.
     */
    internal class ClientDetailsDTO {
        @SerializedName("tokenRequestorId")
        private var tokenRequestorId: String? = null
        @SerializedName("tokenRequestorName")
        private var tokenRequestorName: String? = null
        /**
         * Serialized as clientDeviceId, so the property name and the JSON key differ here.
         */
        @SerializedName("clientDeviceId")
        private var deviceId: String? = null
        @SerializedName("walletAccountId")
        private var walletAccountId: String? = null
        @SerializedName("hardwareIdentifier")
        private var hardwareIdentifier: String? = null

        fun setDeviceId(deviceId: String?) {
            this.deviceId = deviceId
        }

        fun setHardwareIdentifier(hardwareIdentifier: String?) {
            this.hardwareIdentifier = hardwareIdentifier
        }

        fun applyTokenRequestorId() {
            this.tokenRequestorId = "40010075001"
        }

        fun applyTokenRequestorName() {
            this.tokenRequestorName = "AndroidPay"
        }

        fun setWalletAccountId(walletAccountId: String?) {
            this.walletAccountId = walletAccountId
        }
    }
}
