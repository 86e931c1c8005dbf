/*
 * Renders one transaction search result as a row holding a two-column cell, with the name on the
 * left and the amount on the right. The name always uses the highlight color. The amount uses the
 * highlight color only when its text contains a minus sign. Held transactions get a pending icon.
 * The caller's modifier goes on the outer row, so any click handling and padding come from the
 * caller.
 */
package app.transactions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.AppTheme
import search.TransactionSearchResult
import nz.co.belretro.droidbanking.R
import ui.cells.twodata.BaseTwoDataCell

@Composable
internal fun TransactionItem(
    transaction: TransactionSearchResult,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets this column take all the width the row has left.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                val textColor = AppTheme.colors.textColor
                val highlightColor = AppTheme.colors.highlightColor
                val amountTextColor = when {
                    // The test is on the text, so "-12.50" matches and "12.50" does not, and a
                    // hyphen anywhere in the string counts.
                    transaction.amount.contains("-") -> highlightColor
                    else -> textColor
                }
                val iconRes = when {
                    transaction.isHold -> R.drawable.ic_transaction_list_pending
                    else -> null
                }

                BaseTwoDataCell(
                    leftText = transaction.name,
                    rightText = transaction.amount,
                    iconRes = iconRes,
                    leftTextColor = highlightColor,
                    rightTextColor = amountTextColor,
                )
            }
        }
    }
}
