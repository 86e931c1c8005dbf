/*
 * Provides two shared Compose building blocks. One is a button wrapper that keeps a single corner
 * shape. The other is a static, centred error view made of one image and two lines of text, all
 * taken from resources.
 */
package drameza.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme3.getTypography
import nz.co.belretro.droidbanking.accountsDrameZa.R

/**
 * Passes the click handler, modifier and RowScope content straight through to a Material3 Button
 * and overrides only the shape, so every caller gets 8dp rounded corners while keeping the
 * Button's other defaults.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        content = content
    )
}

/**
 * Takes no parameters, so its content is fixed by resources and cannot be changed by the caller.
 */
@Composable
internal fun RatesError() {
    // The outer Box fills the available space and centres the column, so the message sits in the
    // middle of whatever container hosts it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The drawable comes from the droidbanking R class, while both strings come from the
            // imported accountsDrameZa R class. A null contentDescription marks the image as
            // decorative for accessibility services.
            Image(
                painter = painterResource(nz.co.belretro.droidbanking.R.drawable.sg_connections_dn),
                contentDescription = null,
                modifier = Modifier.padding(top = 32.dp)
            )
            // The heading sits 40dp below the image, and the body text below it is spaced only 8dp
            // away, so the two texts read as one block.
            Text(
                text = stringResource(R.string.RatesUnavailable),
                modifier = Modifier.padding(top = 40.dp),
                textAlign = TextAlign.Center,
                style = getTypography().heading
            )
            Text(
                text = stringResource(id = R.string.TryAgain),
                modifier = Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = getTypography().body

            )
        }
    }
}
