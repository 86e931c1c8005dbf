/*
 * Shows the payee name as a centred, full-width icon button with a copy icon and the theme's text
 * style, and calls onCopy on tap.
 */
package transactions.details.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.theme3.getTypography
import app.ui.buttons.sgIconFlatButton

@Composable
fun SearchPayeeNameContent(
    columnScope: ColumnScope,
    payeeName: String,
    onCopy: () -> Unit,
) {
    sgIconFlatButton(
        modifier = with(columnScope) {
            Modifier.align(Alignment.CenterHorizontally)
        }.fillMaxWidth()
            .semantics(properties = ButtonRoleSemanticsC),
        payeeName,
        getTypography().textStyle,
        nz.co.belretro.droidbanking.R.drawable.sg_icon_copy_dn,
        onCopy,
    )
}
