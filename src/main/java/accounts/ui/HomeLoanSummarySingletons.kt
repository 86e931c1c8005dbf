/*
 * Provides a reusable composable lambda that lays out a full-width column whose children stack
 * from the top and are centred horizontally.
 */
package accounts.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object HomeLoanSummarySingletons {
    val summaryColumn: @Composable () -> Unit =
        {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
            }
        }
}
