/*
 * Draws the indeterminate spinner for the loading state: a 24 dp circular indicator with a 2 dp
 * stroke in the secondary colour, centred in a full-width column. It is built the same way as
 * LoadMoreIndicatorLambda but separately, so changing one does not change the other.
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

internal object LoadingIndicatorLambda {

    @Composable
    operator fun invoke() {
        // Padding of 24 dp on every side gives this row a height of 72 dp around the spinner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp),
                color = getMaterialColors().secondary,
                strokeWidth = 2.dp,
            )
        }
    }
}
