/*
 * Draws one row of a fully loaded transaction list. The model at the given index becomes a
 * full-width row with padding that passes the transaction's id to onClick when it is clicked. The
 * click action is remembered with onClick and item as keys, so recomposition reuses it until one
 * of them changes.
 */
package account.ui.transactions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.animation.TransactionItem

class TransactionItems(
    private val items: List<TransactionItem.TransactionItemModel>,
    changed: Int,
    private val onClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws.
        val item = items[index]
        transactionItem(
            transaction = item,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = remember(onClick, item) { TransactionModelClickAction(onClick, item) })
                .absolutePadding(
                    left = 16.dp,
                    top = 12.dp,
                    right = 16.dp,
                    bottom = 12.dp,
                )
        )
    }
}
