/*
 * Works out which lending types apply to the joint customers' accounts and reports them through
 * one ILendingProvider.Callback. loadLendingTypes clears earlier results and asks the customer
 * details provider to load; CustomerLoadListener then calls determineLendingTypes with the account
 * ids. Accounts that can be classified at once are added directly. Non-joint loans and credit
 * cards are queued and their details fetched one at a time, and onAccountDetailsLoaded classifies
 * each arrival until the queue empties and onSuccess fires. disconnect detaches both sources and
 * drops queued and collected state.
 */
package nz.co.belretro.droidbanking.features.managedocuments.logic.providers

import app.accounts.authorisation.AccountActionsPresenter
import accounts.actions.AccountActionsView
import accounts4.NzdAccount
import java.util.ArrayDeque
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount
import nz.co.belretro.droidbanking.features.customerdetails.logic.providers.CustomerDetailsRequestProvider
import nz.co.belretro.droidbanking.features.managedocuments.logic.providers.ILendingProvider.LendingType
import presenter.ProxyFactory
import accounts3.AccountRepository

class ManageDocumentsLendingProvider constructor(
    private val sessionProvider: AccountRepository,
    private val accountRepository: AccountActionsPresenter,
    private val customerDataSource: CustomerDetailsRequestProvider
) : ILendingProvider {
    /**
     * FIFO queue of account ids awaiting details; its head is the one whose details are being
     * loaded.
     */
    private val pendingAccountIds = ArrayDeque<String>()
    /**
     * Types are appended without deduplication, so two joint credit cards give JOINT_CREDIT_CARD
     * twice.
     */
    private val lendingTypes = ArrayList<LendingType>()

    /* Listeners */
    private val customerCallback = CustomerLoadListener(this)
    private val accountCallback = LendingQueryCallback(this)
    internal var callback: ILendingProvider.Callback? = null

    override fun loadLendingTypes() {
        lendingTypes.clear()
        customerDataSource.run {
            setCallback(customerCallback)
            loadCustomerDetails()
        }
    }

    override fun determineLendingTypes(accountIds: List<String>) {
        pendingAccountIds.clear()
        for (id: String in accountIds) {
            // An id with no matching account fails the whole request at once; ids after it are not
            // examined.
            val account = sessionProvider.getAccountByName(id) ?: let {
                callback?.onFailure()
                return
            } // Account must exist
            // Non-joint loans and cards need loaded details first; everything else is classified
            // now.
            if ((account.isLoan() || account.isCreditCard()) && !account.isJoint) {
                pendingAccountIds.add(account.accountId)
            } else {
                val lendingType = resolveLendingType(account)
                if (lendingType != LendingType.NONE) {
                    lendingTypes.add(lendingType)
                }
            }
        }
        if (pendingAccountIds.isNotEmpty()) {
            accountRepository.run {
                setListener(accountCallback)
                // Only the head is requested here; the rest follow one by one from
                // onAccountDetailsLoaded.
                loadAccountDetails(pendingAccountIds.peek() ?: return)
            }
        } else {
            callback?.onSuccess(lendingTypes)
        }
    }

    override fun disconnect() {
        accountRepository.listener = ProxyFactory.create(AccountActionsView.AccountActionsListener::class.java, null)
        customerDataSource.disconnect()
        // With the queue cleared, a late onAccountDetailsLoaded returns at its poll without
        // reporting.
        pendingAccountIds.clear()
        lendingTypes.clear()
    }

    /**
     * The details of the pending account at the head of the queue arrived: it is classified, then
     * the next pending account is looked up, or the collected types are reported once none is left.
     */
    internal fun onAccountDetailsLoaded() {
        // A null poll means the queue was emptied, for example by disconnect, so nothing is
        // reported; an id whose account is gone counts as NONE.
        val account = sessionProvider.getAccountByName(pendingAccountIds.poll() ?: return)
        val lendingType = account?.let { resolveLendingType(it) } ?: LendingType.NONE
        if (lendingType != LendingType.NONE) {
            lendingTypes.add(lendingType)
        }
        val next = pendingAccountIds.peek()
        if (next != null) {
            accountRepository.loadAccountDetails(next)
        } else {
            callback?.onSuccess(lendingTypes)
        }
    }

    override fun setCallback(callback: ILendingProvider.Callback) {
        this.callback = callback
    }

    companion object {
        // Accounts with these codes always count as CIF lending
        private val EXCLUDED_ACCOUNT_CODES: List<String> = listOf(
            "RCR", "RCF", "VSS", "RRS",
            "VMS", "PMS", "PSS",
            "NN05",
            "HS01", "NF01",
            "HCG1", "HGP1",
            "AF01", "AF02",
            "RTP"
        )

        /**
         * A joint loan with a negative balance, or any account with product code RTP, is
         * CIF_LENDING. A joint card with ADDITIONAL liability is ADDITIONAL_CREDIT_CARD, and one
         * with no liability type is JOINT_CREDIT_CARD. A non-joint loan or card scores only if its
         * product code is listed, because the balance and liability checks require isJoint.
         */
        private fun resolveLendingType(account: Account): LendingType {
            // The balance is read only for joint loans, which must be NzdAccount instances for the
            // cast to succeed.
            val balance = if (account.isLoan() && account.isJoint) (account as NzdAccount).balance else null
            return if (balance?.isNegative() == true || account.productCode in EXCLUDED_ACCOUNT_CODES) {
                LendingType.CIF_LENDING // No need to continue
            } else if (account.isCreditCard() && account.isJoint) {
                when ((account as CreditCardAccount).liabilityType) {
                    CreditCardAccount.LiabilityType.JOINT -> LendingType.JOINT_CREDIT_CARD
                    CreditCardAccount.LiabilityType.ADDITIONAL -> LendingType.ADDITIONAL_CREDIT_CARD
                    null -> LendingType.JOINT_CREDIT_CARD
                    else -> LendingType.NONE
                }
            } else LendingType.NONE
        }
    }
}
