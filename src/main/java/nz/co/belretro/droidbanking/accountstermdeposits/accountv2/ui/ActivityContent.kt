/*
 * Draws the term deposit details screen from the view model's state flow: the account card when
 * there is one, then a single block chosen by the loading state. The view model is scoped to the
 * given activity, so every caller that passes that activity shares one instance. Each new state
 * recomposes this column.
 */
package nz.co.belretro.droidbanking.accountstermdeposits.accountv2.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.accountstermdeposits.accountv2.logic.LoadingState
import xg.TermDepositAccountDetailsViewModel

/** The term deposit's card, then its details, the loading mark, the error, or the notice that they are being updated. */
@Composable
fun ActivityContent(activity: TermDepositAccountDetailsActivity, viewModel: TermDepositAccountDetailsViewModel = viewModel(activity)) {
    // collectAsState with no initial value reads the flow's current value first, so the first
    // frame shows whatever state the view model already holds.
    val state by viewModel.mutableState.collectAsState()
    Column(Modifier.padding(16.dp)) {
        // The card is drawn only when accountCard is non-null. Until then, the block chosen by the
        // loading state sits at the top.
        state.accountCard?.let { card ->
            Row {
                // The content description is null, so accessibility services skip the icon. The
                // text beside it carries the meaning.
                Image(painterResource(card.icon), null, Modifier.padding(end = 8.dp))
                Column {
                    Text(card.name, fontWeight = FontWeight.Bold)
                    Text(card.accountNumber)
                    Text(card.balance)
                }
            }
        }
        // Exactly one of these blocks shows below the card.
        when (state.loadingState) {
            LoadingState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            LoadingState.Error -> Text(stringResource(R.string.AccountDetails_RequestFailed), Modifier.padding(vertical = 16.dp))
            // If clrUpdateInfo is null in this state, nothing is drawn below the card, not even
            // the progress indicator.
            LoadingState.CLRUpdateRequired -> state.clrUpdateInfo?.let {
                Text(stringResource(it.messageRes), Modifier.padding(vertical = 16.dp))
            }
            // Each entry of details is destructured into title and value, so it needs component1
            // and component2. An empty list leaves only the card.
            LoadingState.Loaded -> state.details.forEach { (title, value) ->
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    // weight(1f) gives the title all the width the value leaves, which pushes the
                    // value to the row's end.
                    Text(title, Modifier.weight(1f))
                    Text(value)
                }
            }
        }
    }
}
