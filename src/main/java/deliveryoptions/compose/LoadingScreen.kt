/*
 * Renders the waiting state as a single indeterminate spinner in the theme's primary colour,
 * centred both ways in the space the scaffold leaves.
 */
package deliveryoptions.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme

/**
 * Full-size loading content with a centred progress indicator.
 */
@Composable
fun LoadingScreen(scaffoldPaddingValues: PaddingValues) {
    // fillMaxSize comes before padding, so the column spans the whole slot while its content area
    // shrinks by the scaffold insets, and centring then happens inside that inset area.
    Column(
        Modifier
            .fillMaxSize()
            .padding(scaffoldPaddingValues),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppTheme.colors.primary,
            strokeWidth = 4.dp,
        )
    }
}
