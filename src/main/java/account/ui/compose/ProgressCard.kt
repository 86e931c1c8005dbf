/*
 * Lays out a summary card. A thin accent-coloured bar is driven by the caller's progress value,
 * followed by two columns that each pair a caller-formatted title with a fixed caption from string
 * resources. Data flows one way, from the three parameters into the layout, and the composable
 * holds no state.
 */
package account.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.card.StaticCard
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.syreNor.R

// Card with a progress bar, the available amount on the left and the credit limit on the right.
@Composable
fun ProgressCard(
    progress: Float,
    leftTitle: String,
    rightTitle: String,
) {
    StaticCard(false) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(4.dp))
            // progress is a fraction from 0 to 1, so 0.25 fills a quarter of the bar's width. The
            // card receives only this fraction and the two formatted titles, so nothing here
            // checks that the bar matches the text shown.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp),
                color = AppTheme.colors.accentColor,
                strokeCap = StrokeCap.Round
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Both columns take weight 1f, so each gets half of the row's width. A long title
                // wraps inside its own half instead of pushing the other column aside.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = leftTitle,
                        color = AppTheme.colors.onBackground,
                        style = AppTheme.typography.subtitle,
                        modifier = Modifier.padding(bottom = 4.dp)
                    )
                    // This caption is fixed, and only the title above it changes with the caller's
                    // data.
                    Text(
                        text = stringResource(id = R.string.progress_card_available),
                        color = AppTheme.colors.onBackground,
                        style = AppTheme.typography.caption
                    )
                }
                // Aligned to End, so the right title and its caption sit against the right edge,
                // mirroring the left column.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    Text(
                        text = rightTitle,
                        color = AppTheme.colors.onBackground,
                        style = AppTheme.typography.subtitle,
                        modifier = Modifier.padding(bottom = 4.dp)
                    )
                    Text(
                        text = stringResource(id = R.string.progress_card_credit_limit),
                        color = AppTheme.colors.onBackground,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
    }
}
