/*
 * Draws one row of a paged lazy list of transactions, picking the layout from the type of the item
 * at the given index. A transaction model becomes a full-width, padded, clickable row whose click
 * passes the transaction's id to onClick. A separator becomes a header with the date on the left
 * and the running balance on the right, with a divider above it except on the first row.
 */
package account.ui.transactions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import app.animation.TransactionItem
import app.theme2.AppTheme
import app.theme2.businessBodyTitle
import ui.cells.twodata.BaseTwoDataCell

internal class PaginatedTransactionItems(
    private val items: LazyPagingItems<TransactionItem>,
    private val onClick: (String) -> Unit,
    changed: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // LazyPagingItems can return null while a page is still loading, so a null or any other
        // item type falls to the else branch and draws nothing.
        when (val item = items[index]) {
            is TransactionItem.TransactionItemModel -> transactionItem(
                transaction = item,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(onClick, item) { TransactionClickAction(onClick, item) })
                    .absolutePadding(
                        left = 16.dp,
                        top = 12.dp,
                        right = 16.dp,
                        bottom = 12.dp,
                    )
            )

            is TransactionItem.TransactionItemSeparator -> {
                // Index 0 gets no divider, so the list never opens with a line above its first
                // header, while each later separator is set apart from the row before it.
                if (index != 0) {
                    Divider(color = AppTheme.colors.divider)
                }

                // Both texts use the business body title style, and the padding matches the model
                // rows: 16 dp at the sides and 12 dp at top and bottom.
                BaseTwoDataCell(
                    modifier = Modifier
                        .absolutePadding(
                            left = 16.dp,
                            top = 12.dp,
                            right = 16.dp,
                            bottom = 12.dp,
                        ),
                    leftText = item.date,
                    rightText = item.runningBalance,
                    leftTextStyle = AppTheme.typography.businessBodyTitle(),
                    rightTextStyle = AppTheme.typography.businessBodyTitle()
                )
            }

            else -> Unit
        }
    }
}
