/*
 * Draws the card request screen from the view model's state, collected so the screen redraws on
 * each change. Close and the header always show. The purchase details and buttons show only while
 * the state is an AuthRequest3DSUiState. Decline and approve call the view model directly.
 */
package nz.co.belretro.droidbanking.login.authrequest.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import nz.co.belretro.droidbanking.R
import viewmodel.AuthRequest3DSViewModel
import viewmodel.AuthRequest3DSViewModel.UiState.AuthRequest3DSUiState

/** The card (3DS) request: what it asks, the purchase (merchant, card, amount, time), approve and decline, and close. */
@Composable
fun AuthenticationRequest3DSContent(viewModel: AuthRequest3DSViewModel = viewModel(), onClose: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.padding(16.dp)) {
        TextButton(onClose) { Text(stringResource(R.string.Close)) }
        Text(stringResource(R.string.auth_request_header))
        // Any other state ends the column here, leaving only close and the header.
        val request = state as? AuthRequest3DSUiState ?: return@Column
        Text(request.message, Modifier.padding(vertical = 8.dp))
        Text(request.merchantName)
        Text(request.cardNumber)
        Text(request.amount)
        Text(request.formattedTime)
        // The outcome line appears only when the state carries one.
        request.outcome?.let { Text(it, Modifier.padding(vertical = 8.dp)) }
        Row(Modifier.fillMaxWidth().padding(top = 16.dp)) {
            // The two buttons share the row in equal halves and are disabled together while
            // buttonsEnabled is false.
            Button(viewModel::decline, Modifier.weight(1f).padding(end = 8.dp), enabled = request.buttonsEnabled) {
                Text(stringResource(R.string.auth_request_deny_button_text))
            }
            Button(viewModel::approve, Modifier.weight(1f), enabled = request.buttonsEnabled) {
                Text(stringResource(R.string.auth_request_retail_banking_approve_button))
            }
        }
    }
}
