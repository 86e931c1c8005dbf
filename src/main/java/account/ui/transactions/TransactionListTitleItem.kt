/*
 * Draws the header row of a transaction list. The title goes on the left and the running balance
 * of the first item goes on the right, both in the business body title style, with 16 dp side
 * padding and 12 dp vertical padding.
 */
package account.ui.transactions

import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.TransactionItem
import app.theme2.AppTheme
import app.theme2.businessBodyTitle
import ui.cells.twodata.BaseTwoDataCell

class TransactionListTitleItem(
    private val title: String,
    private val items: List<TransactionItem.TransactionItemModel>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // items must not be empty, because items[0] is read for the balance and an empty list
        // throws.
        BaseTwoDataCell(
            modifier = Modifier
                .absolutePadding(
                    left = 16.dp,
                    top = 12.dp,
                    right = 16.dp,
                    bottom = 12.dp,
                ),
            leftText = title,
            rightText = items[0].runningBalance,
            leftTextStyle = AppTheme.typography.businessBodyTitle(),
            rightTextStyle = AppTheme.typography.businessBodyTitle()
        )
    }
}
