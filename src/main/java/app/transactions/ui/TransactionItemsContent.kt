/*
 * Builds the item lambda for a lazy list. For each index it takes that Transaction, makes a
 * full-width clickable that passes the transaction's id to itemContent, and draws it with
 * TransactionItem.
 */
package app.transactions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import f30.Transaction

/**
 * The index must be below items.size. Padding is chained after clickable, so the padded margin
 * also responds to taps.
 */
internal fun TransactionItemsContent(
    items: List<Transaction>,
    flags: Int,
    itemContent: (String) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val transaction = items[index]
    val modifier = Modifier
        .fillMaxWidth()
        .clickable(
            onClick = {
                itemContent(transaction.id)
            },
        )

    TransactionItem(
        transaction = transaction,
        modifier = modifier
            .absolutePadding(
                left = 16.dp,
                top = 12.dp,
                right = 16.dp,
                bottom = 12.dp,
            ),
    )
}
