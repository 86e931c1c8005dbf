/*
 * Fills all available space with the theme's surface colour and centres an indeterminate circular
 * progress indicator on it, for display while content loads.
 */
package accounts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme3.getMaterialColors

@Composable
fun FullScreenLoading() {
    Box(Modifier.fillMaxSize().background(getMaterialColors().surface), Alignment.Center) {
        CircularProgressIndicator()
    }
}
