/*
 * Extends the transaction list view model to set up a tabbed search screen. When an account loads,
 * it refreshes the repository, loads more and clears filters. It then builds three tabs from the
 * all, debit and credit labels for that account and emits them with the remembered tab position
 * through one-shot events. Tab position and campaign state survive recreation through the
 * saved-instance bundle, and searchEvents groups the four events for observers.
 */
package app.transactionlist2

import android.app.Application
import android.content.Intent
import android.os.Bundle
import accounts3.AccountRepository
import androidx.lifecycle.LiveData
import app.android.AndroidFacade
import app.clock2.ClockProvider
import app.intent.FeatureModulesProvider
import app.transactions4.AccountTransactionsContract
import app.transactions4.TransactionRepository
import app.ui.extensions.AccountLabels
import app.whatsnew.WhatsNewBundleArgs
import app.navigation3.ReviewNavigator
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.SpanStyler

class TabSearchViewModel(app: Application,
                         sessionProvider: AccountRepository,
                         transactionsRequestProvider: AccountTransactionsContract,
                         transactionListProvider: TransactionRepository,
                         timestampProvider: ClockProvider,
                         private val whatsNewProvider: ReviewNavigator,
                         androidFrameworkClassFactory: AndroidFacade,
                         featureModulesProvider: FeatureModulesProvider,
                         spannableProvider: SpanStyler)
    : TransactionListViewModel(app,
        sessionProvider,
        transactionsRequestProvider,
        transactionListProvider,
        timestampProvider,
        androidFrameworkClassFactory,
        featureModulesProvider,
        spannableProvider) {

    /**
     * Each SingleLiveEvent is a one-shot signal to the screen, and the Void-typed ones only ever
     * carry null as their value.
     */
    val populateSearchEvents = SingleLiveEvent<TabSearchArguments>()
    val showSearchMenuEvents = SingleLiveEvent<Void?>()
    val hideSearchMenuEvents = SingleLiveEvent<Void?>()
    val launchActivityEvents = SingleLiveEvent<Intent?>()

    /**
     * Saved under "tabPosition" and passed as defaultTabIndex, so a recreated screen reopens on
     * the tab last stored here.
     */
    var tabPosition = 0
    /**
     * Round-trips through the bundle under "campaignState" alongside the tab position.
     */
    var campaignState: Boolean = false

    override fun getDetailsSource(): String? = null

    override fun onListUpdated() {
        hideSearchMenuEvents.value = null
    }

    override fun onAccountLoaded(account: Account) {
        // The repository is refreshed, paged and stripped of filters before any tab arguments are
        // sent.
        transactionListProvider.refresh()
        transactionListProvider.loadMore()
        transactionListProvider.clearFilters()

        // Entry i pairs with tabTitles[i]: 0 with the all label, 1 with the debit label and 2 with
        // the credit label.
        val tabFilterExtras = intArrayOf(0, 1, 2)

        val tabTitles = arrayOf(app.getString(R.string.transummactivity_filterall),
                app.getString(AccountLabels.debitLabelRes(account)),
                app.getString(AccountLabels.creditLabelRes(account)))

        // With a null accountId no tab arguments are sent, but the search menu is still shown
        // below.
        accountId?.let {
            val currentAccountHash = it
            populateSearchEvents.value = TabSearchArguments(currentAccountHash, tabTitles, tabFilterExtras, tabPosition)
        }

        showSearchMenuEvents.value = null

        val key = account.accountHash
        // The store intent is emitted only when the navigator allows the link for this account's
        // hash and the account reports isZensaZo().
        if (whatsNewProvider.canOpenLink(key) && account.isZensaZo()) {
            launchActivityEvents.value = whatsNewProvider.createStoreIntent()
        }
    }

    override fun restoreState(intent: Intent?, savedInstanceState: Bundle?) {
        // Missing keys fall back to the current values, so a bundle without them leaves 0 and
        // false. Both are read before super.restoreState runs.
        savedInstanceState?.let {
            tabPosition = WhatsNewBundleArgs(it).getInt("tabPosition", tabPosition)
            campaignState = WhatsNewBundleArgs(it).getBoolean("campaignState", campaignState)
        }
        super.restoreState(intent, savedInstanceState)
    }

    fun saveState(outState: Bundle) {
        WhatsNewBundleArgs(outState).putInt("tabPosition", tabPosition)
        WhatsNewBundleArgs(outState).putBoolean("campaignState", campaignState)
    }

    data class Event(val populateSearch: LiveData<TabSearchArguments>,
                     val showSearchActionMenu: LiveData<Void?>,
                     val hideSearchActionMenu: LiveData<Void?>,
                     val launchActivity: LiveData<Intent?>)

    val searchEvents = Event(populateSearchEvents, showSearchMenuEvents, hideSearchMenuEvents, launchActivityEvents)
}
