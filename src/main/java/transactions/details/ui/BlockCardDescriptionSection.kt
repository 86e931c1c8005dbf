/*
 * Shows the block-card dispute description as annotated text with the phone-number string as its
 * clickable part, and passes onSubmit as the handler for opening an external URI.
 */
package transactions.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nz.co.belretro.droidbanking.transactions.R

@Composable
fun BlockCardDescriptionSection(
    onSubmit: (String) -> Unit,
) {
    GenerateComposableAnnotatedString(
        defaultText = stringResource(id = R.string.dispute_block_card_description),
        clickableText = stringResource(id = R.string.block_card_phone_number),
        openExternalUri = onSubmit,
    )
}
