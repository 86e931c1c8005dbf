package nz.co.belretro.droidbanking.features.accounts.summary.ui

import accountsummary.AccountSummaryProvider
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.injection.PersonalDaggerHelper
import javax.inject.Inject

/**
 * The summary of a personal account opened from the balances (AccountBalancesProviderImpl): the
 * account's name in the collapsing header, and its details and transactions tabs as the
 * AccountSummaryProvider builds them. The intent carries the account hash (AccountHashIntents).
 */
class PersonalAccountSummaryTabbedActivity : AccountSummaryActivity() {

    /** Which summary screen shows an account; AccountSummaryProvider.summaryType decides. */
    enum class SummaryType {
        ZENSAZO,
        TERMDEPOSIT,
        RETAILMANAGEDFUND,
        CREDITCARD,
        UNKNOWN
    }

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var accountSummaryProvider: AccountSummaryProvider

    init {
        // Injected at construction, so viewModelFactory is set before onCreate creates the view model.
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a known account the base class has already signalled the error and finishes.
        val account = accountSummaryProvider.accountFromIntent(intent) ?: return
        val tabs = listOfNotNull(
            accountSummaryProvider.buildAccountSummaryTab(AccountSummaryDetailsTabFragment::class.java, account.accountHash),
            accountSummaryProvider.buildTransactionsTab(account.accountHash)
        )
        if (tabs.isNotEmpty()) {
            showFragments(tabs)
        }
    }
}
