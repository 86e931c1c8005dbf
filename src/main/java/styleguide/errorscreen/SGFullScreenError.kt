/*
 * Shows a full-screen error page with an illustration, a title and a message. An outer column
 * fills the screen with the theme background, scrolls vertically and applies the caller's padding.
 * An inner column centres the three items horizontally. A null title or message falls back to a
 * generic string resource.
 */
package styleguide.errorscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.R

/**
 *  Full screen error with the ice cream illustration, a title and a message.
 *  Falls back to the generic error strings when no title or message is given.
 */

@Composable
@Suppress("LongMethod")
fun SGFullScreenError(
    message: String? = null,
    title: String? = null,
    paddingValues: PaddingValues = PaddingValues(all = 0.dp)
) {
    // Scrolling comes before padding, so the caller's padding lies inside the scrolled content and
    // moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .padding(paddingValues),
        verticalArrangement = Arrangement.Center
    ) {
        // Adds 16 dp on every side inside the caller's padding, and stacks the image, title and
        // message from the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The null content description marks the illustration as decorative for accessibility
            // services.
            Image(
                painter = painterResource(id = R.drawable.sg_icecream_dn),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 32.dp)
            )

            // Only null falls back to the generic title, so an empty string shows as a blank
            // heading.
            Text(
                modifier = Modifier
                    .padding(top = 40.dp),
                text = title ?: stringResource(R.string.ErrorCompose_GenericErrorTitle),
                style = AppTheme.textStyle.h1,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.headings
            )

            // The message follows the same null fallback, 8 dp below the title.
            Text(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = message ?: stringResource(R.string.ErrorCompose_GenericErrorMessage),
                style = AppTheme.textStyle.bodyLargeRegular,
                textAlign = TextAlign.Center,
                color = AppTheme.colors.headings
            )
        }
    }
}
