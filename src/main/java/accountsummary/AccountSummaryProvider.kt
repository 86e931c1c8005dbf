/*
 * Only signatures are declared here, and no behaviour. Every tab builder returns nullable fragment
 * data, and every intent builder returns a non-null Intent. Some calls are keyed by account id and
 * others by account hash, so callers must pass the matching key.
 */
package accountsummary

import accounts.summary.listeners.AccountSummaryContentFragmentData
import accounts.summary.listeners.AccountSummaryHeaderFragmentData
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

/**
 * What the account summary screens ask of the app's navigation: their tabs, the intents they
 * open, their menu cells, the account they were opened for and which summary shows it.
 * app.accounts.navigation.AccountNavigator implements it.
 */
interface AccountSummaryProvider {
    /**
     * Takes the Fragment class to show and the account id. Callers must handle a null result.
     */
    fun buildTab(destination: Class<out Fragment>, accountId: String): AccountSummaryHeaderFragmentData?
    fun buildAccountSummaryTab(destination: Class<out Fragment>, accountId: String): AccountSummaryContentFragmentData?
    fun buildTransactionsFragmentTab(accountId: String): AccountSummaryContentFragmentData?
    fun buildTransactionsTab(accountHash: String): AccountSummaryContentFragmentData?
    fun transactionSearchIntent(accountId: String): Intent
    /**
     * Keyed by account hash, like buildTransactionsTab, whereas transactionSearchIntent takes an
     * account id.
     */
    fun transactionSearchV2Intent(accountHash: String): Intent
    fun transactionSearchPaginationIntent(accountHash: String): Intent
    /**
     * Both edit intents take the same Account, so which one a screen gets depends on the call it
     * makes.
     */
    fun editAccountIntent(account: Account): Intent
    fun editAccountIntentV1(account: Account): Intent
    fun handleAccount(account: Account)
    /**
     * Returns the cell model together with the block that was given, so the tap action stays next
     * to the cell it belongs to.
     */
    fun buildCell(@DrawableRes drawableRes: Int, title: String, block: () -> Unit): Pair<SGCellModel, () -> Unit>
    /**
     * Accepts a null Intent, and its result is nullable too.
     */
    fun accountFromIntent(intent: Intent?): Account?
    fun accountFromBundle(bundle: Bundle?): Account?
    fun summaryType(account: Account): PersonalAccountSummaryTabbedActivity.SummaryType
}
