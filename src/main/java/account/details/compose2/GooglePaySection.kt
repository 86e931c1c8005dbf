/*
 * Draws the Google Pay section: a title, then one of two layouts chosen by the availability flag.
 * When available, it shows an enabled-status message next to the Google Pay logo. Otherwise, it
 * shows a disabled-status message followed by a flat, transparent button holding the logo that
 * calls the supplied listener. The listener defaults to an empty lambda, so a caller that omits it
 * gets a button that does nothing when tapped.
 */
package account.details.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.syreNor.R
import app.theme2.AppTheme

@Composable
fun GooglePaySection(
    isGooglePayAvailable: Boolean,
    addGooglePayClickListener: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.google_pay_section_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            color = AppTheme.colors().titleText,
            textAlign = TextAlign.Start,
            style = AppTheme.typography().title
        )

        // Google Pay Status layout
        Spacer(modifier = Modifier.height(12.dp))
        // For example, isGooglePayAvailable = true gives the status row with no button. False
        // gives the disabled message plus the tappable logo, so only the unavailable case offers
        // an action.
        if (isGooglePayAvailable) {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the text all width the logo does not need. A long message
                // therefore wraps instead of pushing the logo off the row's right edge.
                Text(
                    text = stringResource(R.string.google_pay_section_enabled_status_text),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors().bodyText,
                    style = AppTheme.typography().body
                )

                // A null contentDescription makes accessibility services skip the logo, leaving
                // the status text beside it to carry the meaning.
                Image(painter = painterResource(id = R.drawable.ic_google_pay), contentDescription = null)

            }
        } else {

            // fillMaxWidth with TextAlign.Start keeps this message left-aligned even though the
            // column centres its children horizontally.
            Text(
                text = stringResource(R.string.google_pay_section_disabled_status_text),
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppTheme.colors().bodyText,
                textAlign = TextAlign.Start,
                style = AppTheme.typography().body
            )

            // Google Pay Button
            Button(
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    disabledBackgroundColor = Color.Transparent
                ),
                onClick = addGooglePayClickListener,
            ) {
                // The button sits in the centring column, so this logo appears horizontally
                // centred below the left-aligned message. Zero elevation and transparent colours
                // make it look like a plain image.
                Image(
                    painter = painterResource(id = R.drawable.ic_google_pay),
                    contentDescription = null
                )
            }
        }
    }
}
