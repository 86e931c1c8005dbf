package account.ui.transactions

import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.TransactionItem
import app.theme2.businessBodyTitle
import app.theme2.typography
import ui.cells.twodata.baseTwoDataCell

/**
 * A header row showing the title with the running balance of the first item.
 */
class TransactionListTitleItem(
    private val title: String,
    private val items: List<TransactionItem.TransactionItemModel>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // items must not be empty: items[0] throws on an empty list.
        baseTwoDataCell(
            modifier = Modifier
                .absolutePadding(
                    left = 16.dp,
                    top = 12.dp,
                    right = 16.dp,
                    bottom = 12.dp,
                ),
            title = title,
            subtitle = items[0].runningBalance,
            titleTextStyle = typography.businessBodyTitle(),
            subtitleTextStyle = typography.businessBodyTitle()
        )
    }
}
