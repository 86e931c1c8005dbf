package account.ui.transactions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.syreNor.R

/** The line between two days of the transaction list. */
@Composable
fun DividerForTransactionList() {
    Divider(color = AppTheme.colors.divider)
}

/** The first page of transactions could not be loaded: the screen's ErrorView. */
@Composable
fun TransactionErrorText() {
    ErrorView()
}

/** A later page of transactions could not be loaded. */
@Composable
fun LoadMoreErrorText() {
    TransactionStatusText(stringResource(id = R.string.transactions_load_more_error))
}

/** Every page of transactions has been loaded. */
@Composable
fun EndOfPagesText() {
    TransactionStatusText(stringResource(id = R.string.transactions_end_of_list))
}

/** The first page of transactions is loading. */
@Composable
fun ProgressItem() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppTheme.colors.progress)
    }
}

/** A later page of transactions is loading, below the ones shown. */
@Composable
fun ProgressItemPadded() {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppTheme.colors.progress)
    }
}

@Composable
private fun TransactionStatusText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        color = AppTheme.colors.text,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.body
    )
}
