/*
 * Holds the observable state of the transaction history screen: a loading flag, an empty-list
 * message and the rows to show. After each request the loader filters the result with
 * filterTransactions and passes it to populateTransactionList, which turns it into day headers and
 * amount cells. On failure the loader calls showNoTransactionsMessage instead, and
 * populateTransactionList also falls back to it when nothing is left to show. The coroutine scope
 * runs on the main dispatcher until onCleared cancels it.
 */
package app.transactions.history

import accounts3.AccountRepository
import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.accountdetails2.AccountDetailsSource
import app.clock2.ClockProvider
import app.util2.AppUtils.Companion.createCoroutineScope
import app.coroutines3.DispatcherProvider
import app.intent.FeatureModulesProvider
import app.logging5.EventLogger
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto
import nz.co.belretro.droidbanking.domain.transactions.TransactionItemDto
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2
import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListSectionHeaderModelV2
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.text.SGTextType
import nz.co.belretro.droidbanking.util.DateFormats
import nz.co.belretro.droidbanking.util.SingleLiveEvent
import transactions.TransactionApi

class TransactionHistoryViewModel(app: Application, val transactionHistoryService: TransactionApi, val sessionProvider: AccountRepository, val featureModulesProvider: FeatureModulesProvider, val transactionHistoryCache: TransactionHistoryCache, val timestampProvider: ClockProvider, val eventLoggerProvider: EventLogger, coroutineDispatcherProvider: DispatcherProvider) : AndroidViewModel(app) {
    /**
     * Decides the term-deposit wording and colouring; while it is null, the account is treated as
     * not a term deposit.
     */
    var account: Account? = null
    var job: Job? = null
    val appContext: Application = app
    val scope: CoroutineScope = createCoroutineScope(coroutineDispatcherProvider.mainDispatcher)
    val isLoading: ObservableBoolean = ObservableBoolean()
    val emptyMessage: ObservableField<String> = ObservableField()
    val transactionItems = ObservableArrayList<Any>()
    val launchEvent: SingleLiveEvent<Intent> = SingleLiveEvent()
    val launchEvents: LaunchActivityEvent = LaunchActivityEvent(launchEvent)

    override fun onCleared() {
        super.onCleared()
        scope.coroutineContext.cancel()
    }


    fun showNoTransactionsMessage() {
        isLoading.set(false)
        // Stops loading, and picks the term-deposit message only when an account is set and is a
        // term deposit.
        emptyMessage.set(if (account != null && account!!.isTermDeposit()) appContext.getString(R.string.TransactionList_NoTransactionsTermDeposit) else appContext.getString(R.string.TransactionList_NoTransactions))
    }

    fun populateTransactionList(list: ArrayList<TransactionItemDto>, accountDetails: AccountDetailsSource.AccountDetails?) {
        isLoading.set(false)
        emptyMessage.set("")
        // Old rows are cleared first, and new rows are gathered in a separate list and then added
        // in one addAll call.
        transactionItems.clear()
        val arrayList = ArrayList<Any>()
        // Date given to the formatter when it writes each day header.
        val startDate: Date = sessionProvider.startDate
        var itemCellModel: TransactionListItemCellModelV2? = null
        var date: Date? = null
        for (item in list) {
            val d = item.timestamp.toDate()
            // A header is added whenever an item's day differs from the previous item's day, so
            // the input must be sorted by day to get one header per day. Days A, A, B, A give
            // three headers.
            if (date == null || !DateFormats.isSameDay(date, d)) {
                if (itemCellModel != null) {
                    val divider = itemCellModel.dividerType
                    // The last cell of each day gets a full-width divider; the final cell of the
                    // list keeps the divider it was created with.
                    divider?.set(SGCellDividerType.FullWidth)
                }
                arrayList.add(TransactionListSectionHeaderModelV2(DateFormats.formatDateAccordingToGivenServerCalendarYear(d, startDate), "", false))
                date = d
            }
            itemCellModel = TransactionListItemCellModelV2(item.id)
            val amount = item.value.amount
            val type = item.type
            // Special transaction types are shown negated unless the account is compounding
            val totalAmount = if (accountDetails?.isCompoundingTermDeposit == false && type.isSpecialType) {
                amount.negate()
            } else {
                amount
            }
            itemCellModel.primaryText.set(type.description)
            itemCellModel.secondaryText.set(totalAmount?.let { Money(it).format(Money.CurrencyCodePrefix.Hide, Money.CurrencyPrefix.Show, Money.CurrencySuffix.Hide, Money.ThousandsSeparator.Show, Money.NegativeAmountSymbol.Show, Money.FractionalDigits.Show) })
            val account = this.account
            // Special types on a term deposit are coloured by the compounding flag alone. Every
            // other row is coloured by the sign of the original amount, not the negated one, and
            // zero counts as positive.
            if (account != null && account.isTermDeposit() && type.isSpecialType && accountDetails != null) {
                if (accountDetails.isCompoundingTermDeposit) {
                    itemCellModel.secondaryTextType.set(SGTextType.SGTextAmountPositiveDn)
                } else {
                    itemCellModel.secondaryTextType.set(SGTextType.SGTextAmountNegativeDn)
                }
            } else {
                val secondaryTextType = itemCellModel.secondaryTextType
                val sGTextType = if (amount.compareTo(BigDecimal.ZERO) < 0) {
                    SGTextType.SGTextAmountNegativeDn
                } else {
                    SGTextType.SGTextAmountPositiveDn
                }
                secondaryTextType.set(sGTextType)
            }
            itemCellModel.primaryTextType.set(SGTextType.SGTextNameDn)
            arrayList.add(itemCellModel)
        }
        if (arrayList.isEmpty()) {
            // With no rows, the list stays cleared and the empty message replaces the blank one
            // set above.
            showNoTransactionsMessage()
        } else {
            transactionItems.addAll(arrayList)
        }
    }

    data class LaunchActivityEvent(val launchActivity: LiveData<Intent>)


    companion object {
        @JvmStatic
        fun filterTransactions(transactionHistoryDto: TransactionHistoryDto): ArrayList<TransactionItemDto> {
            val transactions = transactionHistoryDto.transactions
            val arrayList = ArrayList<TransactionItemDto>()
            for (transaction in transactions) {
                if (!(transaction.type.code == "3" || transaction.type.code == "6")) {
                    arrayList.add(transaction)
                }
            }
            return arrayList
        }
    }
}
