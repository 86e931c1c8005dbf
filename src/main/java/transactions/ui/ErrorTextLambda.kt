/*
 * Shows the transaction error string as a centred, full-width line with 16 dp side padding and 24
 * dp vertical padding. Unlike the end-of-pages and load-more-error rows, it draws no divider above
 * itself.
 */
package transactions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.getMaterialColors
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsEldaRex.R

internal object ErrorTextLambda {

    @Composable
    operator fun invoke() {
        val text = stringResource(R.string.HomeLoan_Detail_Transaction_Error)

        // The surfaceVariant colour and getTypography(0) style are the same as the other message
        // rows, so every text state looks alike.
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
