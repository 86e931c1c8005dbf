/*
 * A view model that builds the home-loan annual summaries list when its owner reaches ON_CREATE.
 * It takes cached summaries from the account repository, or launches a coroutine loader when none
 * are cached. It groups the summaries by account, making a placeholder TermLoanAccount for any
 * accountId the repository cannot resolve, and names it from the statement relationship groups.
 * Accounts and their summaries are then sorted, and each account becomes one flexi cell, followed
 * by a section gap. Every branch leaves UiState with isLoading false and either filled cells or an
 * empty message.
 */
package nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import kotlin.Pair
import app.documents.DocumentDataObject
import app.launchdarkly.LaunchDarklyProvider
import app.media.ImageLoader
import kotlin.jvm.internal.Ref
import coroutines.CoroutineLauncher
import java.util.Collections
import loans.LoansAnnualSummariesSource
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.TermLoanAccount
import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoanAnnualSummary
import nz.co.belretro.droidbanking.features.documents.common.logic.models.LoansAnnualSummaries
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.ListOfAccountsWithStatements
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementAccountDTO
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementRelationshipGroupDTO
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import accounts3.AccountRepository
import app.eldarex.summaries.AccountYearComparison
import app.eldarex.summaries.AscendingDateComparator
import app.eldarex.summaries.DescendingDateComparator
import app.eldarex.summaries.PopulateUiSuspendAction
import app.eldarex.summaries.YearComparison

class EldaRexSummariesListViewModel(
        val app: Application,
        val homeLoanSummaryProvider: LoansAnnualSummariesSource, val sessionProvider: AccountRepository,
        val configurationProvider: AppConfig, val imageLoader: ImageLoader,
        val launchDarklyProvider: LaunchDarklyProvider)
        : AndroidViewModel(app), LifecycleObserver {

    val state = UiState()

    /**
     * Summaries for one unknown accountId share a group only if Account equality treats each
     * freshly built TermLoanAccount as equal.
     */
    val summariesByAccount = HashMap<Account, MutableList<LoanAnnualSummary>>()

    /**
     * A sorted copy of the map's keys; its order is the order of the cells.
     */
    val accounts = ArrayList<Account>()

    val startEvents = SingleLiveEvent<Pair<String, ArrayList<SGCellPickerModel<DocumentDataObject>>>>()

    /**
     * Exposes startEvents to observers as read-only LiveData.
     */
    val events = Events(startEvents)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun viewCreated() {
        // These are set before any branch, so the view shows loading until one of the branches
        // below finishes.
        state.isLoading.set(true)
        state.showNoStatements.set(true)
        // shared with the loading coroutine, which may fill it in before it first suspends
        val summariesRef = Ref.ObjectRef<LoansAnnualSummaries?>()
        summariesRef.element = sessionProvider.loansAnnualSummaries
        if (summariesRef.element == null) {
            // If launch returns before the loader fills the ref, element is still null, and the
            // error branch below runs.
            CoroutineLauncher.launch(viewModelScope, null, PopulateUiSuspendAction(summariesRef, this), 3)
        }
        val loansAnnualSummariesDTO = summariesRef.element
        if (loansAnnualSummariesDTO != null) {
            // Writes the result back to the repository so that a later ON_CREATE skips loading.
            sessionProvider.loansAnnualSummaries = loansAnnualSummariesDTO
            val items = ArrayList<SGCellModel>()
            summariesByAccount.clear()
            for (statement in loansAnnualSummariesDTO.loansAnnualSummaries) {
                var account: Account? = sessionProvider.getAccountByName(statement.accountId)
                if (account == null) {
                    val statementPseudoAccount = TermLoanAccount()
                    statementPseudoAccount.accountHash = statement.accountId
                    statementPseudoAccount.loanNumber = statement.loanNumber
                    val statementsRelationships: StatementRelationshipGroupDTO? = sessionProvider.statementRelationships
                    // The groups are tried in order: individual, then non-personal, then joint.
                    // Joint is reached only when neither earlier group matches, so the first match
                    // wins.
                    if (statementsRelationships != null
                            && !linkStatementAccount(statementPseudoAccount, statementsRelationships.individualStatements)
                            && !linkStatementAccount(statementPseudoAccount, statementsRelationships.nonPersonalStatements)) {
                        linkStatementAccount(statementPseudoAccount, statementsRelationships.jointStatements)
                    }
                    // Used for accounts found in no relationship group.
                    if (StringUtil.isBlank(statementPseudoAccount.productName)) {
                        statementPseudoAccount.productName = app.getString(R.string.EldaRexSummaries_ClosedHomeLoanName)
                    }
                    // Nickname falls back to the now non-blank product name, so the cell subtitle
                    // has text.
                    if (StringUtil.isBlank(statementPseudoAccount.nickname)) {
                        statementPseudoAccount.nickname = statementPseudoAccount.productName
                    }
                    account = statementPseudoAccount
                }
                // group results by account
                var summaries = summariesByAccount[account]
                if (summaries == null) {
                    summaries = ArrayList()
                    summariesByAccount[account] = summaries
                }
                summaries.add(statement)
            }
            // order each account's summaries
            for (statements in summariesByAccount.values) {
                // Orders each account's summaries by year, newest first (YearComparison).
                Collections.sort(statements, AscendingDateComparator(YearComparison))
            }
            accounts.clear()
            accounts.addAll(summariesByAccount.keys)
            Collections.sort(accounts, DescendingDateComparator(AccountYearComparison(this)))
            // Becomes true once at least one account cell is built.
            var recentStatementsFound = false
            for (account in accounts) {
                val summariesForAccount = summariesByAccount[account]
                if (summariesForAccount != null) {
                    // After the per-account sort, index 0 is taken as the latest summary.
                    val latestStatmentDTO = summariesForAccount[0]
                    val numberAvailable = summariesForAccount.size
                    val model = SGCellFlexiModel()
                    model.backgroundDrawableRes.set(R.drawable.borderless_button_ripple_background_dn)
                    model.subtitleTextColor.set(R.color.SG_DN_TextColor_Dark)
                    model.labelTextColor.set(R.color.SG_DN_TextColor_Dark)
                    model.valueColor.set(R.color.SG_DN_TextColor_Light)

                    model.subtitleText.set(account.nickname)

                    if (!StringUtil.isBlank(account.getAccountName())) {
                        model.leadingText.set(account.getAccountName())
                    }

                    // Only accounts the repository knows get a loaded image. Placeholder accounts
                    // get the default drawable on style.count instead.
                    val productAccount = sessionProvider.getAccountByName(account.accountHash)
                    val style = model.style
                    if (productAccount != null) {
                        style.image.set(imageLoader.loadImage(account.accountHash))
                    } else {
                        style.count.set(R.drawable.statements_default_image)
                    }
                    if (!StringUtil.isBlank(latestStatmentDTO.documentYear)) {
                        // documentYear must be a full yyyy-MM-dd date. A bare year string makes
                        // LocalDate.parse throw IllegalArgumentException.
                        val date = LocalDate.parse(latestStatmentDTO.documentYear, DATE_FORMAT)
                        model.labelText.set(app.getString(
                                R.string.Documents_DateLabelFormat,
                                DateFormats.monthYear.format(date.toDate())))
                    }
                    // The count picks the plural form and also fills the number, so 3 summaries
                    // gives the plural text with 3.
                    model.valueText.set(app.resources.getQuantityString(
                            R.plurals.NumberOfStatements, numberAvailable, numberAvailable))

                    items.add(model)
                    recentStatementsFound = true
                }
            }

            if (recentStatementsFound) {
                // The trailing gap is added only when there are real cells.
                items.add(SGCellSectionGapModel())

                state.showNoStatements.set(false)
                state.isLoading.set(false)
                state.cells.clear()
                state.cells.addAll(items)
            } else {
                // Summaries were present but produced no cells.
                state.emptyMessage.set(app.getString(R.string.EldaRexSummaries_NoStatements))
                state.showNoStatements.set(true)
                state.isLoading.set(false)
            }
        } else {
            // No summaries were available, either from the cache or from the loader before launch
            // returned.
            state.emptyMessage.set(app.getString(R.string.EldaRexSummaries_ErrorStatements))
            state.showNoStatements.set(true)
            state.isLoading.set(false)
        }
    }

    /**
     * Observable fields the layout binds to. Both flags start true until viewCreated finishes.
     */
    class UiState {

        val showNoStatements = ObservableBoolean(true)

        val isLoading = ObservableBoolean(true)

        val cells = ObservableArrayList<SGCellModel>()

        val emptyMessage: ObservableField<String> = ObservableField()
    }

    data class Events(val startHomeLoanSummaryActivity: LiveData<Pair<String, ArrayList<SGCellPickerModel<DocumentDataObject>>>>)

    companion object {

        /**
         * Parses documentYear as year-month-day.
         */
        @JvmField
        val DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

        /**
         * Copies nickname and product name from the matching statement account onto [statementPseudoAccount].
         * Returns true when a match was found.
         */
        @JvmStatic
        fun linkStatementAccount(
                statementPseudoAccount: TermLoanAccount,
                individualStatements: List<ListOfAccountsWithStatements>?): Boolean {
            // A null group counts as no match, so the caller goes on to the next group.
            if (individualStatements == null) {
                return false
            }
            for (individualStatement in individualStatements) {
                for (accountDTO in individualStatement.statements) {
                    // accountHash holds the summary's accountId, so this matches statement
                    // accounts by that id.
                    if (accountDTO.account.id == statementPseudoAccount.accountHash) {
                        val statementAccount: StatementAccountDTO = accountDTO.account
                        statementPseudoAccount.nickname = statementAccount.nickname
                        statementPseudoAccount.productName = statementAccount.productName
                        return true
                    }
                }
            }
            return false
        }
    }
}
