/*
 * Shows a small spinner tinted with the theme's secondary colour, centred horizontally in a
 * full-width column padded by 24 dp on every side. Its layout is the same as
 * LoadingIndicatorLambda's, so only the wrapper lambda the list picks tells the two states apart.
 */
package transactions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors

internal object LoadMoreIndicatorLambda {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The column is 72 dp tall: 24 dp for the indicator plus 24 dp of padding above and 24
            // dp below.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp),
                color = getMaterialColors().secondary,
                strokeWidth = 2.dp,
            )
        }
    }
}
