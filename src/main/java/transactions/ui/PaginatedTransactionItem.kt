/*
 * Renders a single index of a paged transaction list. The class holds the paging items and the
 * click callback, and the lazy list calls the instance like a function for each index.
 */
package transactions.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors
import app.transition2.TransactionItem
import androidx.paging.compose.LazyPagingItems

// Content of one row in the paginated transaction list; every header except the first gets a divider above it.
internal class PaginatedTransactionItem(
    private val items: LazyPagingItems<TransactionItem>,
    private val onItemClick: (String) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // A null item is a placeholder that has not loaded yet, so nothing is drawn for that
        // index.
        val transaction = items[index] ?: return
        // Entries receive the click callback. Any other TransactionItem subtype falls through to
        // the empty branch and draws nothing.
        when (transaction) {
            is TransactionItem.TransactionEntry -> Transaction(transaction, onItemClick)
            is TransactionItem.TransactionHeader -> {
                // Index 0 is skipped so the list does not open with a line. For example, a header
                // at index 5 gets a divider with 8dp of top padding.
                if (index != 0) {
                    Divider(
                        modifier = Modifier.padding(top = 8.dp),
                        color = getMaterialColors().outlineVariant
                    )
                }
                TransactionHeader(transaction.headerText, transaction.totalAvailableBalance)
            }
            else -> {}
        }
    }
}
