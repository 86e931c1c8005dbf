/*
 * Sends an open-account request and finds the account it created by diffing the repository's
 * account list before and after the response. The old list is captured before uploadFile is
 * called; in onCompleted the raw root node goes to responseHandler before the list is read again,
 * so the diff sees any change it makes to the repository. New accounts are grouped by group, only
 * groups with exactly one new account are kept, and the first of these goes to onSuccess.
 * Otherwise a request failure is reported. Transfer failures go to onMessage and request failures
 * to onError, each with a default text when the message is empty.
 */
package app.accountopening

import accounts.opening.AccountDetailsCallback
import accounts3.AccountRepository
import android.content.Context
import app.actions.ThrowingConsumer
import app.connection.ListenableConnection
import app.network3.NetworkService
import plist.PlistNode
import presenter.BasePresenter
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.util.NameValuePair
import nz.co.belretro.droidbanking.util.StringUtil

class AccountOpenPresenter(
        private val context: Context,
        private val sessionProvider: AccountRepository,
        private val networkRequests: NetworkService,
        responseHandler: ThrowingConsumer
) : BasePresenter<ListenableConnection.ResultListener<Account>>(
        ListenableConnection.ResultListener::class.java as Class<ListenableConnection.ResultListener<Account>>),
        AccountDetailsCallback {

    /**
     * Registration goes through BasePresenter.addListener, which supplies the listener used in the
     * callbacks below.
     */
    override fun registerListener(resultListener: ListenableConnection.ResultListener<Account>) = addListener(resultListener)

    private val responseHandler: ThrowingConsumer = responseHandler

    override fun openAccount(
            productCode: String,
            customerNumber: String,
            goalAmount: String?,
            nickname: String?
    ) {
        // A capacity of 5 leaves room for the optional goalAmount pair.
        val params = ArrayList<NameValuePair>(5)
        params.add(NameValuePair("productCode", productCode))
        params.add(NameValuePair("customerNumber", customerNumber))
        // nickname is added even when null.
        params.add(NameValuePair("nickname", nickname))
        // A goal of "500" sends savingsGoal "true" plus goalAmount "500"; a null goal sends
        // savingsGoal "false" and no goalAmount.
        params.add(NameValuePair("savingsGoal", (goalAmount != null).toString()))

        if (goalAmount != null) {
            params.add(NameValuePair("goalAmount", goalAmount))
        }

        val settings = sessionProvider.getCurrentAccountList()
        // A null account list counts as empty, so every account found afterwards is treated as
        // new.
        val existingAccounts = settings?.accounts ?: emptyList()

        networkRequests.uploadFile("OpenAccount",
                                   "/app/xml/v2/account/openAccount", "AccountOpenResponse",
                                   params, object : NetworkService.TransferListener {
            override fun onCompleted(plistResponseDataNode: PlistNode, plistResponseRootNode: PlistNode) {
                responseHandler.accept(plistResponseRootNode)
                val updatedSettings = sessionProvider.getCurrentAccountList()
                val updatedAccounts = updatedSettings?.accounts ?: emptyList()
                // minus drops every element equal to one in the old list, so the diff depends on
                // Account equality.
                val accountsDiff = updatedAccounts.minus(existingAccounts)

                // LinkedHashMap keeps groups in the order their first new account appears.
                val accountsDiffByGroup = LinkedHashMap<String, MutableList<Account>>()
                for (acct in accountsDiff) {
                    accountsDiffByGroup.getOrPut(acct.group) {
                        ArrayList()
                    }.add(acct)
                }

                val diffSizeOne = LinkedHashMap<String, MutableList<Account>>()
                for (entry in accountsDiffByGroup.entries) {
                    // Groups with two or more new accounts are dropped: two new accounts in group
                    // A and one in B leave only B's account.
                    if (entry.value.size == 1) {
                        diffSizeOne[entry.key] = entry.value
                    }
                }

                val diffList = ArrayList<Account>()
                for (entry in diffSizeOne.entries) {
                    diffList.addAll(entry.value)
                }

                // When several groups qualify, the account from the earliest group wins.
                val diff = diffList.firstOrNull()

                if (diff != null) {
                    listener.onSuccess(diff)
                } else {
                    // No single new account is found, so this goes through this listener's own
                    // onRequestFailure with code 0 and the fatal error text.
                    onRequestFailure(transferError = 0, message = null)
                }
            }

            override fun onTransferFailure(transferError: Int, message: String?) {
                listener.onMessage(transferError, StringUtil.defaultIfEmpty(message, context.getString(R.string.error_generic)))
            }

            override fun onRequestFailure(transferError: Int, message: String?) {
                listener.onError(transferError, StringUtil.defaultIfEmpty(message, context.getString(R.string.general_fatal_error)))
            }
        })
    }
}
