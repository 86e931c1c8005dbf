/*
 * Fetches and maps account details with suspend calls through MibDetailsApi, and builds the
 * payment intent for an account. loadAccountDetails resolves the account, chooses a relative path
 * by type, awaits fetchDetails and hands the JSON body to AccountDetailMapper. Every failure is
 * signalled by throwing, so callers must catch. buildIntent and isSupported work only on the
 * account passed in, not on the loaded one.
 */
package app.accounts.authorisation

import android.app.Application
import android.content.Intent
import accounts.actions.AccountIntentProvider
import accounts.actions.MibDetailsApi
import accounts3.AccountRepository
import app.android.AndroidFacade
import app.android.AndroidFacade as DefaultAndroidFacade
import app.intent.FeatureModulesProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import gson.adapters.AccountDetailMapper.populateAccountDetail
import gson.adapters.JsonAdapterException
import money.display.AccountHashIntents
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.Resource
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.Account.AccountType as AccountTypeEnum
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.features.paycreditcard.ui.CreditCardPaymentActivity
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import releasecontrol.ReleaseControlProvider

internal class PersonalAccountDetailsProviderV2(
    private val app: Application,
    private val sessionProvider: AccountRepository,
    private val networkRequestProvider: MibDetailsApi,
    featureModulesProvider: FeatureModulesProvider,
    private val releaseControlProvider: ReleaseControlProvider,
    navigator: DefaultAndroidFacade
) : AccountIntentProvider {

    /**
     * Reading this before the first successful lookup throws UninitializedPropertyAccessException.
     * A failed lookup throws before assignment, so the previous account is kept.
     */
    private lateinit var account: Account
    private val featureModulesProvider: FeatureModulesProvider = featureModulesProvider
    private val navigator: AndroidFacade = navigator

    override suspend fun loadAccountDetails(accountHash: String) {

        // An unknown hash throws IllegalArgumentException with an empty message, before any
        // request is made.
        account = sessionProvider.getAccountByName(accountHash)
            ?: throw IllegalArgumentException("")

        var suffix: String
        // True for home loans and business term loans. It only decides whether detailsAvailable is
        // checked, since both branches use the same fetchDetails call.
        val isLocalRest: Boolean

        when (account.type) {
            AccountTypeEnum.HomeLoan -> {
                suffix = ACCOUNT_DETAILS_HOMELOAN_API_VERSION_SUFFIX + account.loanId
                isLocalRest = true
            }
            AccountTypeEnum.TermLoan -> {

                if (account.isBusinessLoan()) {
                    suffix = ACCOUNT_DETAILS_BUSINESSLOAN_API_VERSION_SUFFIX + account.loanId
                    isLocalRest = true
                } else {
                    // Non-business term loans throw here, and no request is sent.
                    throw IllegalArgumentException("")
                }
            }
            AccountTypeEnum.TermDeposit -> {
                isLocalRest = false
                suffix = "api/drameza/$accountHash"
            }
            else -> {
                isLocalRest = false
                suffix = "api/accounts/" + accountHash + "/details"
            }
        }

        // Overrides the type's suffix but keeps isLocalRest as the type set it.
        if (account.isRetailManagedFund()) {
            suffix = "api/retailmanagedfunds/$accountHash"
        }

        val res = networkRequestProvider.fetchDetails(suffix).response
        val value = res.body()
        // A non-successful response throws with the general_fatal_error text. A successful one
        // with no body throws IllegalArgumentException.
        if (res.isSuccessful()) {
            if (value == null) {
                throw IllegalArgumentException("")
            }

            if (isLocalRest) {
                try {
                    // The cast throws ClassCastException if the body is not a JsonObject, and the
                    // JsonParseException handler does not catch that. The payload string is
                    // re-serialised from the parsed object.
                    val payload = Gson().toJson(value as JsonObject)
                    try {
                        populateAccountDetail(app, sessionProvider, account, value, payload)
                    } catch (e: JsonAdapterException) {
                        throw Exception("")
                    }
                } catch (e: JsonParseException) {
                    throw Exception("")
                }
            } else {
                try {
                    val payload = Gson().toJson(value as JsonObject)

                    // For example, a body of {"detailsAvailable":false} throws, while a body
                    // without the key is mapped.
                    if (value.get("detailsAvailable") != null
                        && !(value.get("detailsAvailable").asBoolean)) {
                        throw Exception("")
                    }
                    try {
                        populateAccountDetail(app, sessionProvider, account, value, payload)
                    } catch (e: JsonAdapterException) {
                        throw Exception("")
                    }
                } catch (e: JsonParseException) {
                    throw Exception("")
                }
            }
        } else {
            throw Exception(app.getString(R.string.general_fatal_error))
        }
    }

    /**
     * The same routing rule as the presenter, but the origin is always Unspecified and the source
     * hash empty. apply puts the account hash on whichever intent is built.
     */
    override fun buildIntent(account: Account): Intent =
        when {
            // cards with a proposed payment and accounts paid by transfer use the transfer flow
            account is CreditCardAccount && account.proposedPayment != null || account.usesTransferPayment() -> {
                featureModulesProvider.createIntent(PaymentsAddressable.TransferWrapperActivity,
                    PaymentsAddressable.TransferArguments.Origin.Unspecified.let { origin ->
                        PaymentsAddressable.TransferWrapperActivity.Arguments(
                            origin = origin,
                            sourceAccountHash = "",
                            targetAccountHash = account.accountHash!!
                        )
                    }
                )
            }

            else -> navigator.newIntentForClass(app, CreditCardPaymentActivity::class.java)
        }
            .apply {
                AccountHashIntents.putAccountHash(this, account.accountHash)
            }

    /**
     * True only when the account has FUNDSTRANSFER_TO, hasNoValidSession() returns true, and a
     * different account, compared with equals, has FUNDSTRANSFER_FROM. For example, a repository
     * holding a single account gives false, and so does a null accounts list.
     */
    override fun isSupported(account: Account): Boolean =
        if (!account.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_TO)) {
            false
        } else if (!sessionProvider.hasNoValidSession()) {
            false
        } else {
            sessionProvider
                .accounts
                ?.any { other -> (other != account) && other.hasPermission(Resource.AccountPermission.ACCOUNT_PERMISSION_FUNDSTRANSFER_FROM) }
                ?: false
        }

    //region: static fields
    companion object {
        /**
         * Each constant is joined directly to account.loanId to form the loan path.
         */
        private const val ACCOUNT_DETAILS_HOMELOAN_API_VERSION_SUFFIX = "v0.1/eldarex/"
        private const val ACCOUNT_DETAILS_BUSINESSLOAN_API_VERSION_SUFFIX = "v1/businessloans/"
    }
    //endregion
}
