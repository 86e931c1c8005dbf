/*
 * Shows a full-screen loading state: a spinner above a caller-supplied message, both centred on
 * the theme background. The composable holds no state, so a new message appears only when the
 * caller recomposes it with a different string.
 */
package account.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

@Composable
fun LoadingScreen(message: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no progress argument the indicator spins indefinitely. The 24dp width and height
        // keep it small beside the message.
        CircularProgressIndicator(
            modifier = Modifier
                .width(24.dp)
                .height(24.dp)
        )
        // Keeps 16dp between the spinner and the text.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = message,
            color = AppTheme.colors.onBackground,
            style = AppTheme.typography.body
        )
    }
}
