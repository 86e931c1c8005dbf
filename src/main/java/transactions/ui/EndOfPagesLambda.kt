/*
 * Draws the closing row of the transaction list: a divider in the theme's outline variant colour,
 * then the end-of-pages string centred across the full width. Because invoke is an operator,
 * callers write EndOfPagesLambda() to run it.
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

internal object EndOfPagesLambda {

    @Composable
    operator fun invoke() {
        Divider(color = getMaterialColors().outlineVariant)
        val text = stringResource(R.string.HomeLoan_Detail_Transaction_End_Of_Pages)

        // fillMaxWidth makes the Text span the whole row, so TextAlign.Center centres the message
        // across that width rather than within the text's own bounds.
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
