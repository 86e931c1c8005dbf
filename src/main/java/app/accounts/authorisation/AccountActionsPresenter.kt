/*
 * Loads the details of one account and builds the intents for paying, transferring and sharing it.
 * loadAccountDetails looks up the account in AccountRepository and chooses a path and action from
 * its type. It then sends the request through LoginListener for home loans and business term
 * loans, or through the NetworkService JSON query for every other account. Both reply paths parse
 * the body with Gson, hand it to AccountDetailMapper, and finish with either onAccountUpdated or
 * onRequestFailure on the listener. The replies map into the shared account field, so a second
 * loadAccountDetails before the first reply arrives changes which account that reply fills in.
 */
package app.accounts.authorisation

import android.content.Context
import android.content.Intent
import accounts.actions.AccountActionsView
import accounts4.NzdAccount
import accounts3.AccountRepository
import app.account.AccountTypeRegistry
import app.intent.FeatureModulesProvider
import app.logging3.MessageLogger
import app.network3.LoginListener
import app.network3.NetworkService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import gson.adapters.AccountDetailMapper
import gson.adapters.JsonAdapterException
import money.display.AccountHashIntents
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.Account.AccountType as AccountTypeEnum
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.features.accounts.editaccount.logic.queries.UpdateAccountQuery
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.util.BundleWrapper
import presenter.BasePresenter
import releasecontrol.ReleaseControlProvider

class AccountActionsPresenter(
    context: Context,
    private val networkRequestProvider: NetworkService,
    private val apiRequestProvider: LoginListener,
    private val releaseControlProvider: ReleaseControlProvider,
    private val featureModulesProvider: FeatureModulesProvider,
    private val sessionProvider: AccountRepository,
    analyticsProvider: MessageLogger
) : BasePresenter<AccountActionsView.AccountActionsListener>(context, AccountActionsView.AccountActionsListener::class.java), AccountActionsView {

    /**
     * Stays null until a lookup succeeds. A failed lookup sets it back to null, so any reply still
     * pending then reports onRequestFailure.
     */
    private var account: Account? = null

    override fun reload() {

    }

    override fun hideProgress() {

    }

    override fun finish() {
    }

    /**
     * Returns true only for a non-null account that is product- or scheme-controlled and whose
     * productCode is in AccountTypeRegistry.productCodes. An uncontrolled account is false
     * whatever its code.
     */
    override fun canDelete(account: Account?): Boolean {
        return account != null && (account.isProductControlled() || account.isSchemeControlled()) && (AccountTypeRegistry.productCodes.contains(account.productCode))
    }

    /**
     * Copies the index, goal amount and nickname into an UpdateAccountQuery, passing nulls through
     * unchanged. The result is delivered to the AtomicProvider built around this presenter, not
     * returned.
     */
    override fun startTransfer(nickname: String?, goalAmount: String?, account: Account) {
        val updateAccountQuery = UpdateAccountQuery()
        updateAccountQuery.accountIndex = account.accountIndex
        updateAccountQuery.goalAmount = goalAmount
        updateAccountQuery.newNickname = nickname
        val onAccountUpdateCompleteListener = AtomicProvider(this)
        networkRequestProvider.executeQuery(updateAccountQuery, onAccountUpdateCompleteListener)
    }

    /**
     * Delegates to loadAccountDetails, so the listener hears onAccountUpdated or onRequestFailure
     * rather than a separate error callback.
     */
    override fun showError(accountHash: String) = loadAccountDetails(accountHash)

    override fun setListener(listener: AccountActionsView.AccountActionsListener) = addListener(listener)

    override fun loadAccountDetails(accountHash: String) {
        var suffix: String
        // Set for home loans and business term loans alike. It only decides which transport sends
        // the request.
        var isHomeloan = false

        // The account is held in a field because onResponse and apiCallback read it when the
        // response arrives, not when the request is made.
        account = sessionProvider.getAccountByName(accountHash)
        if (account == null) {
            // Code 0 with an empty message is the same signal every local failure in this class
            // sends.
            listener.onRequestFailure(0, "")
            return
        }

        // Home loans and business term loans are keyed by loanId, and every other type by the
        // account hash. Non-business term loans stop here with onRequestFailure(0, "") and send no request.
        when (account!!.type) {

            AccountTypeEnum.TermDeposit -> {
                suffix = "/api/drameza/" + accountHash
            }
            AccountTypeEnum.HomeLoan -> {
                suffix = "/v0.1/eldarex/" + account!!.loanId
                isHomeloan = true
            }
            AccountTypeEnum.TermLoan -> {

                if (account!!.isBusinessLoan()) {
                    suffix = "/v1/businessloans/" + account!!.loanId
                    isHomeloan = true
                } else {
                    listener.onRequestFailure(0, "")
                    return
                }
            }
            else -> {
                suffix = "/api/accounts/" + accountHash + "/details"
            }
        }


        val action: String
        // This check runs after the type switch and overrides its suffix. For example, a retail
        // managed fund that is a HomeLoan gets the fund suffix, but isHomeloan stays true, so it
        // still goes through apiRequestProvider.
        if (account!!.isRetailManagedFund()) {
            suffix = "/api/retailmanagedfunds/" + accountHash
            action = "GetRetailManagedFundAccount"
        } else {
            action = "AccountDetails"
        }

        // loan details are fetched through the API provider, everything else through the JSON query
        if (isHomeloan) {
            // The callback is registered before the request starts, because apiCallback is the
            // only place a loan reply is mapped.
            apiRequestProvider.setCallback(apiCallback)
            apiRequestProvider.updateCredentials(action, suffix)
        } else {
            networkRequestProvider.buildJsonQuery(action, suffix,
                object : NetworkService.RequestListener {

                    // A null response falls back to R.string.error_generic and is forwarded as
                    // listener.onError.
                    override fun onRequestFailure(requestId: Int, response: String?) {
                        val error = response
                            ?: context.getString(R.string.error_generic)
                        listener.onError(requestId, error)
                    }

                    // Forwarded to listener.onRequestFailure, with a null message replaced by "".
                    override fun onError(requestId: Int, message: String?) {
                        listener.onRequestFailure(requestId, message ?: "")
                    }

                    override fun onResponse(payload: String?) {

                        // A local copy lets the null check smart-cast, since the field can be
                        // reassigned while the request is in flight.
                        val detailsAccount = account
                        if (detailsAccount != null && payload != null) {

                            try {
                                val jsonObject = Gson().fromJson(payload, JsonObject::class.java)

                                // Fails when Gson yields null, or when detailsAvailable is present
                                // and false. For example, {"detailsAvailable":false} fails, while
                                // a body without that key goes on to the mapper.
                                if (jsonObject == null
                                    || jsonObject.get("detailsAvailable") != null
                                    && !jsonObject.get("detailsAvailable").asBoolean
                                ) {
                                    listener.onRequestFailure(0, "")
                                    return
                                }
                                try {
                                    // The mapper writes the details into detailsAccount. A
                                    // JsonAdapterException becomes onRequestFailure(0, "").
                                    AccountDetailMapper.populateAccountDetail(context, sessionProvider, detailsAccount, jsonObject, payload)
                                } catch (e: JsonAdapterException) {
                                    listener.onRequestFailure(0, "")
                                    return
                                }

                            } catch (e: JsonParseException) {
                                listener.onRequestFailure(0, "")
                                return
                            }

                        } else {
                            listener.onRequestFailure(0, "")
                            return
                        }
                        // This is reached only after the mapper succeeds, because every failure
                        // path has already returned through onRequestFailure.
                        listener.onAccountUpdated()
                    }
                })
        }
    }

    override fun navigateBack() {

    }

    /**
     * Payability depends only on the blocked flag.
     */
    override fun isPayable(account: CreditCardAccount): Boolean {
        return !account.isBlocked()
    }

    /**
     * Wraps a text/plain ACTION_SEND, whose text comes from AccountSummary_ShareText filled with
     * shareDescription(), in a chooser with no title.
     */
    override fun buildDetailsIntent(account: Account): Intent {

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT,
            context.getString(R.string.AccountSummary_ShareText,
                account.shareDescription()))
        shareIntent.type = "text/plain"
        return Intent.createChooser(shareIntent, null)
    }

    override fun isSelectable(account: Account): Boolean = isEligible(account)

    /**
     * Product or scheme control is checked first, so a restricted card that is controlled and has
     * a listed product code returns true. Only uncontrolled restricted cards return false, and
     * everything else returns true.
     */
    override fun isEligible(account: Account): Boolean {


        if (account.isProductControlled() || account.isSchemeControlled()) {
            return (AccountTypeRegistry.productCodes.contains(account.productCode))
        } else if (account is CreditCardAccount && (account as CreditCardAccount).isRestricted()) {
            return false
        }
        return true
    }

    override fun onAccountAction(account: NzdAccount): Boolean {
        return account.isSupported()
    }

    /**
     * Because && binds tighter than ||, the transfer flow is chosen for a card with a proposed
     * payment or for any account using transfer payment. A card with a null proposedPayment and no
     * transfer payment gets CreditCardPaymentActivity.
     */
    override fun buildTransferIntent(source: Account?, destination: Account): Intent? {
        val intent: Intent
        // cards with a proposed payment and accounts paid by transfer use the transfer flow
        if (destination is CreditCardAccount && destination.proposedPayment !=
            null || destination.usesTransferPayment()) {

            val sourceAccountHash = source?.accountHash ?: ""
            val destinationAccountHash = destination.accountHash
            val origin: PaymentsAddressable.TransferArguments.Origin
            // With no source the origin is Unspecified and the source hash is "". With a source it
            // is DragAndDrop.
            origin = if (source == null)
                PaymentsAddressable.TransferArguments.Origin.Unspecified
            else
                PaymentsAddressable.TransferArguments.Origin.DragAndDrop

            val arguments =
                PaymentsAddressable.TransferWrapperActivity.Arguments(
                    origin = origin,
                    sourceAccountHash = sourceAccountHash,
                    targetAccountHash = destinationAccountHash!!
                )
            intent = featureModulesProvider.createIntent(PaymentsAddressable.TransferWrapperActivity, arguments)
        } else {
            intent = Intent(context, CreditCardPaymentActivity::class.java)
        }
        val destinationAccountHash = destination.accountHash
        // The destination hash is added to both kinds of intent.
        AccountHashIntents.putAccountHash(
            intent,
            destinationAccountHash
        )

        // the source account hash is passed on to the payment screen
        if (source != null)
            BundleWrapper.putString(intent, "ASBWFAI", source.accountHash)

        return intent
    }

    /**
     * Unlike the JSON path, this callback does not check detailsAvailable, so a loan body is
     * always handed to the mapper.
     */
    private val apiCallback = object : LoginListener.LoginResultHandler {
        override fun onSuccess(payload: String) {

            // The retry contract matches the JSON path: a null account or any parse or mapping
            // failure reports onRequestFailure(0, ""), and only success reaches onAccountUpdated.
            if (account == null) {
                listener.onRequestFailure(0, "")
                return
            }

            try {

                val jsonObject = Gson().fromJson(payload, JsonObject::class.java)

                try {
                    AccountDetailMapper.populateAccountDetail(context, sessionProvider, account!!, jsonObject, payload)
                } catch (e: JsonAdapterException) {
                    listener.onRequestFailure(0, "")
                    return
                }

            } catch (je: JsonParseException) {
                listener.onRequestFailure(0, "")
                return
            }

            listener.onAccountUpdated()

        }

        // The error code and message are forwarded unchanged.
        override fun onFailure(errorCode: Int, errorMessage: String) {
            listener.onRequestFailure(errorCode, errorMessage)
        }
    }

}
