/*
 * Holds the everyday account summary's state for its screen and turns the user's choices into
 * navigation events. As a lifecycle observer, onCreate reads the account id from the activity's
 * extras and calls reload, which re-reads the account and fetches a year of transactions into
 * Compose state. The select methods build intents from the current account and post them on the
 * events. requestRefresh only posts events and reloads nothing by itself.
 */
package summary

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.feed.actions.ActivityUtils
import app.injection.PersonalDaggerHelper
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.transactions.TransactionItemDto
import nz.co.belretro.droidbanking.modules.addressables.AccountsEverydayAddressable.EverydayAccountSummaryActivityAddressable
import nz.co.belretro.droidbanking.modules.addressables.PaymentsAddressable
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable
import nz.co.belretro.droidbanking.transactions.R
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent

/**
 * The everyday account's summary: the account its screen was opened with (its addressable's
 * enterpriseAccountId), its balance and its transactions, loaded from the bank on creation and on
 * each refresh. Transfer, a transaction and the balance open their screens through the summary's events.
 */
class AccountSummaryViewModel(app: Application) : AndroidViewModel(app), DefaultLifecycleObserver {

    private val component = PersonalDaggerHelper.getPersonalDaggerInterface()
    private val accountRepository = component.accountRepository()
    private val transactionRepository = component.transactionsRepository()
    private val intents = component.addressableIntentProvider()

    val events = Events()
    /**
     * Stays null until onCreate, and also when the repository has no account with the given id;
     * while it is null, reload and every select method return without doing anything.
     */
    var account: Account? by mutableStateOf(null)
        private set
    var transactions: List<TransactionItemDto> by mutableStateOf(emptyList())
        private set

    class Events {
        val accountEvent = SingleLiveEvent<Account>()
        val transferEvent = SingleLiveEvent<Intent>()
        val detailEvent = SingleLiveEvent<Intent>()
        val balanceEvent = SingleLiveEvent<Intent>()
        val errorEvent = SingleLiveEvent<String>()
        val notificationEvent = SingleLiveEvent<String>()
        val refreshReasonEvent = SingleLiveEvent<String>()
        val refreshRequested = SingleLiveEvent<Void?>()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The casts need the owner to be an Activity started with the summary addressable's
        // arguments; any other owner throws a ClassCastException.
        val arguments = ActivityUtils.requireActivityExtras(owner as Activity) as EverydayAccountSummaryActivityAddressable.Arguments
        // The account is set before reload because reload takes its id from it.
        account = accountRepository.getAccountById(arguments.enterpriseAccountId)
        reload()
    }

    /** Reads the account again and loads its transactions (those already loaded, else from the bank). */
    fun reload() {
        // Returns quietly if there is no account yet or the repository no longer has it; then no
        // state changes and no event is posted.
        val current = accountRepository.getAccountById(account?.enterpriseAccountId ?: return) ?: return
        account = current
        events.accountEvent.value = current
        viewModelScope.launch {
            try {
                // The window runs from a year before now to one day after, so if now is the 10th,
                // it covers the 10th of the year before through the 11th, at offset 0 with
                // PAGE_SIZE rows.
                val now = component.clockProvider().now
                transactionRepository.fetchTransactionHistory(current.enterpriseAccountId,
                    DateFormats.isoDateJoda.print(now.minusYears(1)), DateFormats.isoDateJoda.print(now.plusDays(1)), 0, PAGE_SIZE)
                // The list is read back from the repository after the fetch, not taken from the
                // fetch's result.
                transactions = transactionRepository.getTransactions(current.enterpriseAccountId)
                if (transactions.isEmpty()) events.notificationEvent.value = getApplication<Application>().getString(R.string.search_no_results)
            } catch (e: Exception) {
                events.errorEvent.value = getApplication<Application>().getString(R.string.api_error_dialog_description)
            }
        }
    }

    /** A screen opened from the summary came back with a change: the summary loads again. */
    fun requestRefresh(reason: String) {
        // The reason is posted first, so observers of refreshRequested already find it set.
        events.refreshReasonEvent.value = reason
        events.refreshRequested.value = null
    }

    fun onTransferSelected() {
        val source = account ?: return
        events.transferEvent.value = intents.createIntent(PaymentsAddressable.TransferWrapperActivity,
            PaymentsAddressable.TransferWrapperActivity.Arguments(sourceAccountHash = source.accountHash))
    }

    fun onTransactionSelected(transactionId: String) {
        val source = account ?: return
        events.detailEvent.value = intents.createIntent(TransactionsAddressable.TransactionDetailsHostActivity,
            TransactionsAddressable.TransactionDetailsHostActivity.Arguments(source.accountHash, transactionId, 0, null))
    }

    /** The balance opens the account's own settings (nickname and image). */
    fun onBalanceSelected() {
        // With no account, the return inside the argument skips both building the intent and
        // posting the event.
        events.balanceEvent.value = component.accountNavigator().editAccountIntent(account ?: return)
    }

    private companion object {
        /**
         * At most this many transactions are requested, in the one page reload fetches.
         */
        const val PAGE_SIZE = 100
    }
}
