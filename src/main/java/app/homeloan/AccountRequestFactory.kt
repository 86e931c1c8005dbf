/*
 * Builds a fresh TransactionPagingSource for one home loan account, over a from/to date range
 * fixed at construction, each time it is invoked.
 */
package app.homeloan

import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel
import app.transactions2.TransactionPagingSource

class AccountRequestFactory(
  private val viewModel: HomeLoanAccountSummaryViewModel,
  private val fromDate: String,
  private val toDate: String
) : () -> TransactionPagingSource {
  /**
   * The repository and enterprise account id are read from the view model on every call, not
   * captured when the factory is created.
   */
  override fun invoke(): TransactionPagingSource =
    viewModel.run {
      TransactionPagingSource(
        transactionRepository, homeLoanAccount.enterpriseAccountId, fromDate, toDate
      )
    }
}
