/*
 * Renders the row shown when loading a further page fails. It draws a divider in the outline
 * variant colour, then the load-more error string, centred, with 16 dp side padding and 24 dp
 * vertical padding.
 */
package transactions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R

internal object LoadMoreErrorLambda {

    @Composable
    operator fun invoke() {
        // The divider comes first so that it sits above the message and separates it from whatever
        // item precedes it in the list.
        Divider(color = getMaterialColors().outlineVariant)
        val text = stringResource(R.string.HomeLoan_Detail_Transaction_Load_More_Error)

        Text(
            text,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 24.dp)
                .fillMaxWidth(),
            color = getMaterialColors().surfaceVariant,
            style = getTypography(0).textStyle,
            textAlign = TextAlign.Center,
        )
    }
}
