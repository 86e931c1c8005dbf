package account.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.syreNor.R

/**
 * The credit card screen's "more" sheet: edit the account (nickname, image) or open the card's
 * settings. Each row runs its action; the actions also close the sheet.
 */
@Composable
fun BottomSheetContent(onEditAccount: () -> Unit, onCardSettings: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        SheetRow(stringResource(id = R.string.credit_card_sheet_edit_account), onEditAccount)
        SheetRow(stringResource(id = R.string.credit_card_sheet_card_settings), onCardSettings)
    }
}

@Composable
private fun SheetRow(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        color = AppTheme.colors.text,
        style = AppTheme.typography.body
    )
}
