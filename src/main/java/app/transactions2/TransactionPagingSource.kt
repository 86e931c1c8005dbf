/*
 * Feeds Paging with pages of one account's transactions between two dates, which it fetches
 * through the repository by offset and limit. The source keeps its own running offset rather than
 * reading the load key. Each load therefore asks for the items after everything this instance has
 * already delivered, and pages only grow forward.
 */
package app.transactions2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import nz.co.belretro.droidbanking.domain.transactions.TransactionItemDto
import kotlin.math.min

class TransactionPagingSource(
    private val transactionRepository: TransactionRepository,
    private val accountId: String,
    private val fromDate: String,
    private val toDate: String
) : PagingSource<Int, TransactionItemDto>() {

    private val pageSize = 100
    private val maxPageSize: Int = 999

    // Offset of the next page, advanced after every successful load
    private var loadedCount = 0

    override fun getRefreshKey(state: PagingState<Int, TransactionItemDto>): Int? {
        val anchor = state.anchorPosition ?: return null
        // Derives the key from the page nearest the anchor: that page's prevKey plus 100, or, when
        // it has no prevKey, its nextKey minus 100.
        return state.closestPageToPosition(anchor)?.prevKey?.plus(pageSize)
            ?: state.closestPageToPosition(anchor)?.nextKey?.minus(pageSize)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TransactionItemDto> {
        return try {

            // Caps each request at 999 items, so a loadSize of 300 asks for 300 and a loadSize of
            // 1500 asks for 999.
            val limit = min(params.loadSize, maxPageSize)
            val response = transactionRepository.fetchTransactionHistory(
                accountId,
                fromDate,
                toDate,
                loadedCount,
                limit
            )
            // Advances by the number of items returned.
            loadedCount += response.transactions.size
            // prevKey is always null, and nextKey is the new running offset only when the response
            // has a next link; for example, 100 items from offset 0 give nextKey 100.
            LoadResult.Page(
                data = response.transactions,
                prevKey = null,
                nextKey = response.links.next?.let { loadedCount }
            )
        } catch (e: Exception) {
            // The increment comes after the fetch, so any exception leaves loadedCount unchanged
            // and a retry asks for the same offset.
            LoadResult.Error(e)
        }
    }
}
