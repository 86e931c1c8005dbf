/*
 * Turns each upstream value, a page stream of raw transaction records, into display rows for the
 * home loan transaction list and emits the result downstream. emit maps each record to a
 * TransactionEntry with a formatted date, money strings, subtitle, pending flag and avatar. It
 * then inserts a TransactionHeader wherever the formatted date changes. The view model supplies
 * the loan account, money formatting, session accounts and image loader. The DateTime given at
 * construction is the one reference time used for all date formatting.
 */
package app.homeloan

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel
import nz.co.belretro.droidbanking.domain.transactions.Transaction
import nz.co.belretro.droidbanking.domain.transactions.TransactionItemDto
import nz.co.belretro.droidbanking.styleguide.drawable.models.SGImagePlaceholderModel
import nz.co.belretro.droidbanking.util.DateFormats
import org.joda.time.DateTime
import app.transition2.TransactionIcon
import app.transition2.TransactionItem

class FlowCollectorAdapter<T>(
  private val downstream: FlowCollector<PagingData<TransactionItem>>,
  private val viewModel: HomeLoanAccountSummaryViewModel,
  private val time: DateTime
) : FlowCollector<T> {
  /**
   * T must be PagingData of TransactionItemDto; the cast cannot check the element type, so a
   * different element type surfaces only when the map lambda touches a record.
   */
  override suspend fun emit(value: T) {
    val streamResponse =
      (value as PagingData<TransactionItemDto>)
        .map { transactionItemDto ->
          val transaction =
            transactionItemDto.toTransaction(viewModel.homeLoanAccount, false)
          // Converted per row, but always from the same constructor time, so every row is
          // formatted against one reference date.
          val date = time.toDate()
          // A record without a date throws IllegalStateException while its page is transformed
          // instead of producing a row.
          val transactionDate =
            transaction.date ?: error("Transaction date has to be defined")
          val formattedDate =
            DateFormats.formatDateAccordingToGivenServerCalendarYear(transactionDate, date)
          val transactionId = transaction.transactionId
          val amount = HomeLoanAccountSummaryViewModel.formatMoney(transaction.amount)
          // Bank transactions show their type description and others their description; a null
          // value becomes an empty string.
          val accountNumber =
            if (transaction.isBankTransaction) transaction.typeDescription.orEmpty() else transaction.description.orEmpty()
          val processing =
            Transaction.Status.Pending == transaction.status
          val balance = HomeLoanAccountSummaryViewModel.formatMoney(transaction.runningBalance)
          // isCredit follows the running balance, not the transaction amount; a null running
          // balance counts as not credit.
          val isCredit = transaction.runningBalance?.isPositive ?: false
          val avatar =
            when {
              // Branches are checked in order: a money type code wins over the bank flag, and only
              // the remaining transactions try an account image.
              Transaction.MONEY_TYPE_CODES.contains(transaction.typeCode) ->
                TransactionIcon.Resource(R.drawable.ic_illustration_money_dn)
              transaction.isBankTransaction ->
                TransactionIcon.Resource(R.drawable.ic_illustration_bnz_dn)
              else -> {
                // Looks for the session account whose number matches the other account number; no
                // session accounts or no match leaves the key null.
                val imageKey =
                  viewModel.sessionProvider.accounts
                    ?.find { it.accountNumber == transaction.otherAccountNumber }
                    ?.imageKey
                // A loaded bitmap is used when there is one; otherwise the icon falls back to
                // initials and colours derived from the transaction description.
                viewModel.imageLoader.loadImage(imageKey)?.let { bitmap ->
                  TransactionIcon.Bitmap(bitmap)
                }
                  ?: transaction.description.orEmpty().run {
                    SGImagePlaceholderModel(this, SGImagePlaceholderModel.Variation.LARGE_CIRCLE).run {
                      TransactionIcon.Initials(
                        initials,
                        color.textColor,
                        color.background
                      )
                    }
                  }
              }
            }
          TransactionItem.TransactionEntry(
            transactionId,
            formattedDate,
            amount,
            accountNumber,
            processing,
            balance,
            isCredit,
            avatar
          )
        }
        .insertSeparators { before, after ->
          when {
            // A header goes before the first row, where before is null, and before each row whose
            // date differs from the previous row, carrying that row's date and balance; nothing is
            // added after the last row. Rows dated A, A, B become header A, row, row, header B,
            // row.
            before?.date != after?.date && after != null ->
              TransactionItem.TransactionHeader(after.date, after.balance)
            else -> null
          }
        }
    // Emits one transformed PagingData per upstream value; PagingData map and insertSeparators
    // apply their work as pages load.
    downstream.emit(streamResponse)
  }
}
