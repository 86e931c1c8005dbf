/*
 * Implements AccountSummaryProvider by turning an account hash or an Account into what the summary
 * screens need: tab descriptors carrying a Bundle with the hash, intents for the search and edit
 * screens, a cell paired with its action, and the reverse lookup from an Intent or Bundle back to
 * an Account. Bundles and intents come from the AndroidFacade, titles from context strings, and
 * accounts from AccountRepository.getAccountByName. Tab builders return null instead of a tab when
 * the id is empty or the account has no transactions, so callers must handle missing tabs.
 */
package app.accounts.navigation

import accounts.summary.listeners.AccountSummaryContentFragmentData
import accounts.summary.listeners.AccountSummaryHeaderFragmentData
import accountsummary.AccountSummaryTabbedBundleViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.android.AndroidFacade
import app.intent.FeatureModulesProvider
import app.transactionlist2.BundleArguments
import app.transactions4.TransactionRepository
import accounts3.AccountRepository
import accountsummary.AccountSummaryProvider
import app.navigation.TransactionHistoryDestination
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.editaccount.ui.EditAccountWrapperActivity
import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountWrapperActivityV2
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity
import nz.co.belretro.droidbanking.features.accounts.transactions.list.ui.TransactionListFilterFragment
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.simple.SGCellSimpleModel
import money.display.AccountHashIntents
import app.documents.drameza.ImageSelectionIntentBuilder
import timber.log.Timber

/**
 * Builds the tabs, intents and cells used by the account summary screens.
 */
class AccountNavigator(
    private val context: Context,
    private val androidFrameworkClassFactory: AndroidFacade,
    private val sessionProvider: AccountRepository,
    private val transactionListProvider: TransactionRepository,
    private val featureModulesProvider: FeatureModulesProvider
) : AccountSummaryProvider {

    /**
     * An empty accountId gives null. Otherwise a new bundle gets the id under "accountHash", the
     * same key accountFromBundle reads back.
     */
    override fun buildTab(destination: Class<out Fragment>, accountId: String): AccountSummaryHeaderFragmentData? {
        return if (accountId.isNotEmpty()) {
            val b = androidFrameworkClassFactory.newBundle()
            AccountSummaryTabbedBundleViewModel(b).putString("accountHash", accountId)

            AccountSummaryHeaderFragmentData(destination, b)
        } else null
    }

    /**
     * Builds the same bundle as buildTab and adds the title from R.string.AccountTabbed_Summary.
     * AccountSummaryContentFragmentData takes bundle, title, class, which is a different argument
     * order from the header data in buildTab.
     */
    override fun buildAccountSummaryTab(destination: Class<out Fragment>, accountId: String): AccountSummaryContentFragmentData? {
        return if (accountId.isNotEmpty()) {
            val b = androidFrameworkClassFactory.newBundle()
            AccountSummaryTabbedBundleViewModel(b).putString("accountHash", accountId)

            val title = context.getString(R.string.AccountTabbed_Summary)

            AccountSummaryContentFragmentData(b, title, destination)
        } else null
    }

    /**
     * The id is looked up through getAccountByName. A null account, or one whose hasTransactions()
     * is false, gives no tab.
     */
    override fun buildTransactionsFragmentTab(accountId: String): AccountSummaryContentFragmentData? {
        val transactions = sessionProvider.getAccountByName(accountId)
        return if (transactions != null && transactions.hasTransactions()) {
            val transactionsFragmentClass: Class<Fragment>
            // The fragment class is loaded at runtime by
            // TransactionHistoryDestination.MODULE_NAME. The cast is unchecked, so a loaded class
            // that is not a Fragment is not caught at this point.
            try {
                @Suppress("UNCHECKED_CAST")
                transactionsFragmentClass = androidFrameworkClassFactory
                    .loadClass(TransactionHistoryDestination.MODULE_NAME) as Class<Fragment>
            } catch (ex: Exception) {
                // Any exception while loading the class is swallowed and the tab is dropped, so
                // the screen shows no transactions tab instead of crashing.
                return null
            }

            val bundle = androidFrameworkClassFactory.newBundle()
            // The id goes in through BundleArguments.putTlbwahValue, not under the "accountHash"
            // key used by the summary tabs, so accountFromBundle cannot read it back.
            BundleArguments(bundle).putTlbwahValue(accountId)

            AccountSummaryContentFragmentData(
                (bundle),
                context.getString(R.string.AccountTabbed_Transactions),
                transactionsFragmentClass
            )
        } else null
    }

    /**
     * Has the same gating as buildTransactionsFragmentTab, but it uses
     * TransactionListFilterFragment directly, so there is no class loading that could fail.
     */
    override fun buildTransactionsTab(accountHash: String): AccountSummaryContentFragmentData? {
        val transactions = sessionProvider.getAccountByName(accountHash)
        return if (transactions != null && transactions.hasTransactions()) {
            val fragment = TransactionListFilterFragment::class.java
            val b = androidFrameworkClassFactory.newBundle()
            val tb = BundleArguments(b)
            tb.putTlbwahValue(accountHash)
            // The transaction repository is refreshed as a side effect each time this tab is
            // built, before the bundle is finished.
            transactionListProvider.refresh()
            tb.putInt("TLBWFM", 0)
            val title = context.getString(R.string.AccountTabbed_Transactions)
            AccountSummaryContentFragmentData(b, title, fragment)
        } else null
    }

    /**
     * Each of the three search intents goes through featureModulesProvider.createIntent with a
     * TransactionsAddressable entry and its Arguments. Only the first passes the id positionally.
     */
    override fun transactionSearchIntent(accountId: String): Intent {
        return featureModulesProvider.createIntent(
            TransactionsAddressable.TransactionSearchActivity,
            TransactionsAddressable.TransactionSearchActivity.Arguments(accountId)
        )
    }

    override fun transactionSearchV2Intent(accountHash: String): Intent {
        return featureModulesProvider.createIntent(
            TransactionsAddressable.TransactionSearchActivityV2,
            TransactionsAddressable.TransactionSearchActivityV2.Arguments(accountHash = accountHash)
        )
    }

    override fun transactionSearchPaginationIntent(accountHash: String): Intent {
        return featureModulesProvider.createIntent(
            TransactionsAddressable.TransactionSearchPaginationActivity,
            TransactionsAddressable.TransactionSearchPaginationActivity.Arguments(accountHash = accountHash)
        )
    }

    /**
     * The hash is written under "EABWV2AH" through an ImageSelectionIntentBuilder that wraps the
     * intent, and the intent itself is returned.
     */
    override fun editAccountIntent(account: Account): Intent {
        val intent = androidFrameworkClassFactory.newIntentForClass(context, EditAccountWrapperActivityV2::class.java)
        with(ImageSelectionIntentBuilder(intent, androidFrameworkClassFactory)) {
            this.putString("EABWV2AH", account.accountHash)
        }
        return intent
    }

    /**
     * The V1 screen gets the hash through AccountHashIntents.putAccountHash, the same helper that
     * accountFromIntent reads with getAccountHash.
     */
    override fun editAccountIntentV1(account: Account): Intent {
        return androidFrameworkClassFactory.newIntentForClass(context, EditAccountWrapperActivity::class.java).apply {
            AccountHashIntents.putAccountHash(this, account.accountHash)
        }
    }

    override fun handleAccount(account: Account) {
    }

    /**
     * The cell shows the drawable and title with an end margin of 1. The block is not run here; it
     * is returned unchanged beside the model for the caller to run.
     */
    override fun buildCell(@DrawableRes drawableRes: Int, title: String, block: () -> Unit): Pair<SGCellModel, () -> Unit> {
        val cellModel = SGCellSimpleModel().apply {
            textConfig.imageRes.set(drawableRes)
            backgroundColor.set(R.drawable.borderless_button_ripple_white)
            marginEnd.set(1)
            this.title.set(title)
        }
        return cellModel to block
    }

    /**
     * Each missing piece is reported to Timber.e as an IllegalArgumentException and yields null
     * instead of throwing.
     */
    override fun accountFromIntent(intent: Intent?): Account? {
        // A null intent and an intent with no hash both end in the same "Could not find account
        // hash." log and a null result.
        val accountHash = intent?.let { AccountHashIntents.getAccountHash(it) }
        if (accountHash == null) {
            Timber.e(IllegalArgumentException("Could not find account hash."))
            return null
        }

        // A hash that is present but unknown to the repository is logged separately as "Could not
        // find account."
        val account = sessionProvider.getAccountByName(accountHash)

        if (account == null) {
            Timber.e(IllegalArgumentException("Could not find account."))
            return null
        }

        return account
    }

    /**
     * Follows the same flow as accountFromIntent, with an extra null-bundle check first.
     */
    override fun accountFromBundle(bundle: Bundle?): Account? {
        if (bundle == null) {
            Timber.e(IllegalArgumentException("Could not find bundle."))
            return null
        }

        // Reads the "accountHash" key that buildTab and buildAccountSummaryTab write. A bundle
        // from the transactions tabs has no such key and ends here with null.
        val accountHash = AccountSummaryTabbedBundleViewModel(bundle, 0).getString("accountHash")
        if (accountHash == null) {
            Timber.e(IllegalArgumentException("Could not find account hash."))
            return null
        }

        val account = sessionProvider.getAccountByName(accountHash)

        if (account == null) {
            Timber.e(IllegalArgumentException("Could not find account."))
            return null
        }

        return account
    }

    /**
     * Order matters. An account matching several branches gets the first, so ZensaZo and
     * TermDeposit win over isRetailManagedFund(). Anything unmatched becomes UNKNOWN.
     */
    override fun summaryType(account: Account) = when {
        account.type == Account.AccountType.ZensaZo -> PersonalAccountSummaryTabbedActivity.SummaryType.ZENSAZO

        account.type == Account.AccountType.TermDeposit -> PersonalAccountSummaryTabbedActivity.SummaryType.TERMDEPOSIT

        // This check comes before CreditCard, so a credit card account for which
        // isRetailManagedFund() is true gets RETAILMANAGEDFUND.
        account.isRetailManagedFund() -> PersonalAccountSummaryTabbedActivity.SummaryType.RETAILMANAGEDFUND

        account.type == Account.AccountType.CreditCard -> PersonalAccountSummaryTabbedActivity.SummaryType.CREDITCARD

        else -> PersonalAccountSummaryTabbedActivity.SummaryType.UNKNOWN
    }
}
