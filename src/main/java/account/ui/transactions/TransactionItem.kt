/*
 * Draws one transaction as a full-width row whose single cell shows the transaction detail on the
 * left and the balance on the right. The balance colour is chosen from the sign of the balance
 * text, and a pending icon is added only for pending transactions.
 */
package account.ui.transactions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import app.animation.TransactionItem.TransactionItemModel
import nz.co.belretro.droidbanking.R
import app.theme2.AppTheme
import ui.cells.twodata.BaseTwoDataCell

/**
 * Runs again whenever the caller passes a new transaction, so the colour and icon are chosen
 * afresh each time.
 */
@Composable
fun transactionItem(transaction: TransactionItemModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.testTag("TRANSACTION_ROW"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1f lets this column fill whatever width the outer row has left.
        Column(modifier = Modifier.weight(1f))
        {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                val defaultBalanceTextColor = AppTheme.appColors.regularText
                // Negative balances are shown in the negative text colour
                val resolvedBalanceTextColor =
                    when {
                        // The balance is text, so only a leading minus sign counts: "-12.50" is
                        // drawn in the negative colour, while "12.50" or " -12.50" is not.
                        transaction.balance.startsWith("-") -> {
                            AppTheme.appColors.negativeText
                        }
                        else -> {
                            defaultBalanceTextColor
                        }
                    }

                val resolvedIcon: Int? =
                    when {
                        // A null icon tells the cell to draw no icon for settled transactions.
                        transaction.isPending -> R.drawable.ic_transaction_list_pending
                        else -> null
                    }

                // The detail always uses the regular colour; only the balance uses the colour
                // chosen above.
                BaseTwoDataCell(
                    leftText = transaction.detail,
                    rightText = transaction.balance,
                    iconRes = resolvedIcon,
                    leftTextColor = AppTheme.appColors.regularText,
                    rightTextColor = resolvedBalanceTextColor
                )
            }
        }
    }
}
