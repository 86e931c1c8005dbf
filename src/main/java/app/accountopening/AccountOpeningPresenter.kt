/*
 * Fetches the account types a customer may open and gives the listener the final list. Response
 * entries are mapped to AccountOpeningType, a term deposit entry is appended, and the customer's
 * jointCustomer relationship flag decides between appending an MFR entry and removing KWS entries.
 * A missing or empty array, or any throw while building the list, is reported as a transfer
 * failure with the generic error text. Request failures go to onError with the fatal error text.
 */
package app.accountopening

import accounts.opening.AccountOpeningTypesCallback
import accounts3.AccountRepository
import android.content.Context
import app.connection.ListenableConnection
import app.network3.NetworkService
import app.launchdarkly.LaunchDarklyProvider
import plist.PlistNode
import presenter.BasePresenter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.AccountOpeningType
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship
import nz.co.belretro.droidbanking.util.StringUtil

class AccountOpeningPresenter(
        private val context: Context,
        private val networkRequests: NetworkService,
        private val sessionProvider: AccountRepository,
        private val launchDarklyProvider: LaunchDarklyProvider
) :
        BasePresenter<ListenableConnection.ResultListener<List<AccountOpeningType>>>(
                ListenableConnection.ResultListener::class.java as Class<ListenableConnection.ResultListener<List<AccountOpeningType>>>),
        AccountOpeningTypesCallback {

    override fun registerListener(resultListener: ListenableConnection.ResultListener<List<AccountOpeningType>>) = addListener(resultListener)

    public override fun loadAccountOpeningTypes(customerNumber: String) {
        val url = "/app/xml/v2/account/getValidAccountOpeningTypes?customerNumber=$customerNumber"
        networkRequests.fetchResource(url, object : NetworkService.TransferListener {
            override fun onCompleted(
                    plistResponseDataNode: PlistNode,
                    plistResponseRootNode: PlistNode
            ) {
                val accounts = plistResponseDataNode.getArray("validAccountTypes")
                // A null or empty array calls onTransferFailure(0, null), which reaches
                // listener.onMessage with the generic error text.
                if (accounts == null || accounts.isEmpty()) {
                    onTransferFailure(transferError = 0, message = null)
                    return
                }
                try {
                    val types = accounts.map {
                        // A non-PlistNode element fails the cast, and a missing productName or
                        // productCode fails the !!; either aborts the whole list through the catch
                        // below.
                        with(it as PlistNode) {
                            AccountOpeningType(
                                    productName = getString("productName")!!,
                                    productCode = getString("productCode")!!,
                                    accountDetailsUrl = getString("accountDetailsUrl"),
                                    title = getString("title"),
                                    description = getString("description"),
                                    interestRate = getDouble("interestRate"),
                                    baseRate = getDouble("baseRate"),
                                    bonusRate = getDouble("bonusRate"),
                                    footnote = getString("footnote"),
                                    hasSavingsGoal = getBoolean("savingsGoal")
                            )
                        }
                    }.toMutableList()

                    // Add term deposit
                    types.add(AccountOpeningType(context.getString(R.string.AddAccount_TermDepositTitle),
                            "TD",
                            context.getString(R.string.AddAccount_Goto_TD),
                            context.getString(R.string.AddAccount_TermDepositTitle),
                            context.getString(R.string.AddAccount_TermDepositMessage),
                            null, null, null, null, false, false, false))

                    // The two checks are opposites: a joint customer gets no MFR entry and loses
                    // KWS entries, while anyone else gets MFR appended and keeps KWS.
                    if (!hasRelationshipFlag(customerNumber)) {
                        // Add MFR
                        types.add(AccountOpeningType(context.getString(R.string.AddAccount_YouWealthTitle),
                                "MFR",
                                context.getString(R.string.AddAccount_Goto_YouWealth),
                                context.getString(R.string.AddAccount_YouWealthSubTitle),
                                context.getString(R.string.AddAccount_YouWealthMessage),
                                null, null, null, null, false, false, false))
                    }

                    // Need to filter KWS account from the list
                    if (hasRelationshipFlag(customerNumber)) {
                        // This removes every entry with product code "KWS"; the appended TD entry
                        // is never removed.
                        types.removeAll(KwsAccountFilter.filter)
                    }

                    // The list order is the server's types, then TD, then MFR when it was added.
                    listener.onSuccess(types)
                } catch (t: Throwable) {
                    // Any throw inside the try, including one from listener.onSuccess, is reported
                    // as a transfer failure with code 0 and the generic text.
                    onTransferFailure(0, null)
                }
            }

            override fun onTransferFailure(transferError: Int, message: String?) {
                listener.onMessage(transferError, StringUtil.defaultIfEmpty(message, context.getString(R.string.error_generic)))
            }

            override fun onRequestFailure(status: Int, message: String?) {
                listener.onError(status, StringUtil.defaultIfEmpty(message, context.getString(R.string.general_fatal_error)))
            }
        })
    }

    /**
     * Returns false when no relationship matches customerNumber or jointCustomer yields null.
     */
    private fun hasRelationshipFlag(customerNumber: String): Boolean {
        val relationship: CustomerRelationship? = sessionProvider.getCustomerRelationships()
                .firstOrNull { it.customerNumber == customerNumber }
        return (relationship?.jointCustomer) ?: false
    }
}
