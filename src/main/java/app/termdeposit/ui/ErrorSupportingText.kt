/*
 * Renders an error message as a row: a warning icon, then the message in the theme's error colour
 * and supporting-text style. The instance holds only the message string, and calling it inside a
 * composition emits the row, set 4dp below the content above it.
 */
package app.termdeposit.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.R
import app.theme3.getMaterialColors
import app.theme3.getTypography

internal class ErrorSupportingText(private val message: String) {

    @Composable
    operator fun invoke() =
        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon has a null content description, so accessibility services treat it as
            // decorative and the message text beside it carries the meaning.
            Image(
                painter = painterResource(R.drawable.sg_icon_status_warning),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .align(Alignment.CenterVertically)
            )
            Text(
                text = message,
                color = getMaterialColors().error,
                style = getTypography(0).supportingText
            )
        }
}
