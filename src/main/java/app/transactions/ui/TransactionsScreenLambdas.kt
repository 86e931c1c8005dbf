/*
 * Supplies a shared divider composable with a LazyItemScope receiver, so it can be used inside
 * lazy list items, coloured by the theme's divider colour.
 */
package app.transactions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import app.theme2.AppTheme

object TransactionsScreenLambdas {
    val transactionsDividerLambda: @Composable LazyItemScope.() -> Unit =
        @Composable {
            Divider(
                color = (AppTheme.colors.divider),
            )
        }
}
