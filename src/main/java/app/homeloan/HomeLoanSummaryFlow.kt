/*
 * Adapts a Flow of raw transaction pages into a Flow of display rows by wrapping each collector in
 * a FlowCollectorAdapter bound to the view model and a fixed reference time.
 */
package app.homeloan

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.HomeLoanAccountSummaryViewModel
import nz.co.belretro.droidbanking.domain.transactions.TransactionItemDto
import org.joda.time.DateTime
import app.transition2.TransactionItem

class HomeLoanSummaryFlow(
  private val upstream: Flow<PagingData<TransactionItemDto>>,
  private val viewModel: HomeLoanAccountSummaryViewModel,
  private val time: DateTime
) : Flow<PagingData<TransactionItem>> {
  /**
   * Each collect call starts its own collection of the upstream flow, so the row transformation
   * runs separately for every collector.
   */
  override suspend fun collect(collector: FlowCollector<PagingData<TransactionItem>>) {
    upstream.collect(
      FlowCollectorAdapter(collector, viewModel, time)
    )
  }
}
