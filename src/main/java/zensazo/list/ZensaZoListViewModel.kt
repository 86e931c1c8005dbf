/*
 * Loads annual statements, groups them by account and turns them into list rows for a data-bound
 * screen. loadAndPopulateUi fetches the statements from the serializable provider, stores them in
 * the account repository and passes them to populateUi, or shows an error when nothing loads.
 * populateUi fills statementsByAccount and accounts, sorts each account's statements and then the
 * accounts newest first, and builds one flexi cell per account. All visible output goes through
 * the UiState held in accountOrderFunction, whose observable fields drive the loading, empty and
 * error views.
 */
package zensazo.list

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import accounts3.AccountRepository
import accounts4.ZensaZoAccount
import app.config.AppConfig
import app.documents.DocumentDataObject
import app.media.ImageLoader
import serialization2.SerializableProvider
import app.launchdarkly.LaunchDarklyProvider
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatement
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatements
import nz.co.belretro.droidbanking.styleguide.cellpicker.logic.SGCellPickerModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel
import nz.co.belretro.droidbanking.styleguide.cells.sectiongap.SGCellSectionGapModel
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import nz.co.belretro.droidbanking.util.StringUtil
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Built by ProviderFactory with id 0, which resolves each of these dependencies from its provider.
 */
class ZensaZoListViewModel(app: Application, val zensaZoStatementsProvider: SerializableProvider, val sessionProvider: AccountRepository, val configurationProvider: AppConfig, val imageLoader: ImageLoader, val launchDarklyProvider: LaunchDarklyProvider) : AndroidViewModel(app) {

    /**
     * Holds the screen's UiState; every path through loading and populating ends by setting
     * loading to false on it.
     */
    val accountOrderFunction = UiState()
    /**
     * Rebuilt on each populateUi call. Statements share a list only when their accounts are equal
     * under Account's equals and hashCode, and every list holds at least one statement.
     */
    val statementsByAccount = HashMap<Account, MutableList<ZensaZoAnnualStatement>>()
    /**
     * The keys of statementsByAccount, sorted by accountOrder so that rows appear with the newest
     * account first.
     */
    val accounts = ArrayList<Account>()

    data class Events(
            val startZensaZoStatementActivity: LiveData<Pair<String, ArrayList<SGCellPickerModel<DocumentDataObject>>>>
    )

    val eventSource = SingleLiveEvent<Pair<String, ArrayList<SGCellPickerModel<DocumentDataObject>>>>()
    /**
     * Exposes eventSource under its LiveData type, so observers read events without the mutable
     * source.
     */
    val events = Events(eventSource)

    /**
     * Suspends while the provider loads, so it must be called from a coroutine.
     */
    suspend fun loadAndPopulateUi() {
        // A null result takes the error branch; a non-null value of another type throws
        // ClassCastException from this cast.
        val loadResult = zensaZoStatementsProvider.provide() as ZensaZoAnnualStatements?

        if (loadResult != null) {
            // The statements are stored in the repository before any rows are built.
            sessionProvider.setZensaZoAnnualStatements(loadResult)
            populateUi(loadResult)
        } else {
            accountOrderFunction.apply {
                errorMessage.set(getApplication<Application>().getString(R.string.ZensaZoList_ErrorStatements))
                emptyVisible.set(true)
                loading.set(false)
            }
        }
    }

    fun populateUi(statements: ZensaZoAnnualStatements){
        val items = mutableListOf<Any>()
        var zensaZoAccount: ZensaZoAccount
        statementsByAccount.clear()
        // A null statement list throws NullPointerException here, before any UI state changes.
        for (zensaZoAnnualStatement in statements.zensazoAnnualStatements!!) {
            // A statement whose accountId matches no account gets a placeholder ZensaZoAccount
            // named as closed. The placeholder carries the statement's id as its accountHash and
            // the statement's full account number.
            var account: Account? = sessionProvider.getAccountByName(zensaZoAnnualStatement.accountId)
            if (account == null) {
                zensaZoAccount = ZensaZoAccount()
                zensaZoAccount.accountHash = zensaZoAnnualStatement.accountId
                zensaZoAccount.name = getApplication<Application>().getString(R.string.ZensaZoList_ClosedZensaZoName)
                zensaZoAccount.displayName = zensaZoAccount.name
                zensaZoAccount.accountNumber = zensaZoAnnualStatement.fullAccountNumber
                account = zensaZoAccount
            }
            var annualStatements = statementsByAccount[account]
            if (annualStatements == null) {
                annualStatements = java.util.ArrayList()
                statementsByAccount[account] = annualStatements
            }
            annualStatements.add(zensaZoAnnualStatement)
        }
        for (annualStatements in statementsByAccount.values) {
            // Sorted newest first by documentYear, so index 0 of each list is the account's newest
            // statement, which both accountOrder and the row labels rely on.
            annualStatements.sortWith(StatementDateComparator(StatementDateFunction))
        }
        accounts.clear()
        val statementsList = statementsByAccount.keys
        accounts.addAll(statementsList)

        // Compares accounts by their newest statements, newest first. For example, with A at
        // 2021-06-30 and B at 2022-06-30, date2.compareTo(date1) is positive for (A, B), so B
        // sorts before A. On equal dates an open account sorts before a closed one, and two open
        // accounts compare as 0.
        val accountOrder: (Any?, Any?) -> Int = { first, second ->
            val lhs = first as Account
            val rhs = second as Account
            val lhsStatement = statementsByAccount[lhs]!![0]
            val rhsStatement = statementsByAccount[rhs]!![0]
            val date1: LocalDate = LocalDate.parse(lhsStatement.documentYear, DATE_FORMATTER)
            val date2: LocalDate = LocalDate.parse(rhsStatement.documentYear, DATE_FORMATTER)
            // Accounts with the most recent statement come first
            val sign: Int = date2.compareTo(date1)
            if (sign == 0) {
                // On equal dates open accounts come before closed ones
                val lhsOpen = sessionProvider.getAccountByName(lhs.accountHash) != null
                val rhsOpen = sessionProvider.getAccountByName(rhs.accountHash) != null

                if (lhsOpen || rhsOpen) {
                  if (!lhsOpen && rhsOpen){
                      1
                  } else if (lhsOpen && !rhsOpen){
                      -1
                  } else {
                      0
                  }
                } else {
                  // Reached only when both accounts are closed and sign is 0, so this also returns
                  // 0.
                  sign
                }
            } else
                sign
        }
        accounts.sortWith(AccountComparator(accountOrder))

        var itemsAdded = false
        for (account in accounts) {
            // Each list is non-empty because it was created when its first statement was added.
            val statement = statementsByAccount[account]!![0]
            val numberOfStatements = statementsByAccount[account]!!.size
            val cellFlexiModel = SGCellFlexiModel()
            cellFlexiModel.backgroundDrawableRes.set(R.drawable.borderless_button_ripple_background_dn)
            cellFlexiModel.subtitleTextColor.set(R.color.SG_DN_TextColor_Primary)
            cellFlexiModel.labelTextColor.set(R.color.SG_DN_TextColor_Primary)
            cellFlexiModel.leadingTextColor.set(R.color.SG_DN_TextColor_Light)
            cellFlexiModel.valueColor.set(R.color.SG_DN_TextColor_Light)
            cellFlexiModel.subtitleText.set(account.name)

            // The leading text is left unset when the account number is blank.
            if (!StringUtil.isBlank(account.accountNumber())) {
                cellFlexiModel.leadingText.set(account.accountNumber())
            }

            // Openness is checked again through the repository: open accounts get their image
            // loaded by accountHash, and the others get a fixed drawable resource.
            if (sessionProvider.getAccountByName(account.accountHash) != null) { // Open account
                cellFlexiModel.style.image.set(imageLoader.loadImage(account.accountHash))
            } else {
                cellFlexiModel.style.count.set(R.drawable.statements_default_image)
            }

            if (!StringUtil.isBlank(statement.year)) {
                // Parses year with the full date pattern and keeps only the year, so 2022-06-30
                // becomes 2022; a value that does not match yyyy-MM-dd throws here.
                val statementDateLabel = LocalDate.parse(statement.year, DATE_FORMATTER).toString(org.joda.time.format.DateTimeFormat.forPattern("yyyy"))
                cellFlexiModel.labelText.set(getApplication<Application>().getString(R.string.Documents_DateLabelFormat, statementDateLabel))
            }

            // numberOfStatements is passed twice, once to choose the plural form and once as the
            // format argument, so 3 statements select the plural form and fill it with 3.
            cellFlexiModel.valueText.set(getApplication<Application>().resources.getQuantityString(R.plurals.ZensaZoList_NumberOfDocuments, numberOfStatements, numberOfStatements))
            items.add(cellFlexiModel)
            itemsAdded = true
        }

        accountOrderFunction.apply {
            // itemsAdded is false only when the statement list was empty; the screen then shows a
            // no-statements message and keeps its previous items.
            if (itemsAdded) {
                // A section gap is appended after the account rows, and the observable list is
                // replaced in a single clear and add.
                items.add(SGCellSectionGapModel())
                emptyVisible.set(false)
                loading.set(false)
                this.items.clear()
                this.items.addAll(items)
            } else {
                errorMessage.set(getApplication<Application>().getString(R.string.ZensaZoList_NoStatements))
                emptyVisible.set(true)
                loading.set(false)
            }
        }
    }

    /**
     * Holds the observable fields the screen binds to; it starts in loading with the empty view
     * visible until a load finishes.
     */
    class UiState {
        val emptyVisible = ObservableBoolean(true)
        val loading = ObservableBoolean(true)
        val items = ObservableArrayList<Any>()
        val errorMessage = ObservableField<String>()
    }

    companion object {
        /**
         * Exposed as a static field for Java callers. StatementDateFunction and the sorting and
         * labelling here all parse dates with it.
         */
        @JvmField
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")
    }
}
