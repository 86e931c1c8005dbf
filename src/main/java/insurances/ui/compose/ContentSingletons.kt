/*
 * Holds composable lambdas for the insurances launcher card as properties of a Kotlin object, so
 * every caller gets the same lambda instances. contentLambda draws a column: a row with an
 * insurance illustration on the left and an external-link icon on the right, then a heading and
 * body copy from the insurances string resources, styled with AppTheme colors and typography.
 * infoIconLambda draws a small info icon with a test tag for UI tests.
 */
package insurances.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.insurances.R as InsurancesR

/**
 * Singleton lambdas for the insurances content.
 */
object ContentSingletons {
    /**
     * Singleton lambda for the info icon in the content layout.
     */
    val infoIconLambda: @Composable (String) -> Unit = {
        val painter = painterResource(R.drawable.sg_icon_status_info_outline)
        Icon(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = 3.dp, vertical = 0.dp)
                .testTag("i_icon"),
            tint = Color.Unspecified,
        )
    }

    /**
     * Singleton lambda for the content layout.
     */
    val contentLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The row holds only the two icons; the heading and copy sit below it in the column.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Color.Unspecified applies no tint, so the drawable keeps its own colors; the
                // same holds for the other icons here.
                Icon(
                    painter = painterResource(R.drawable.ic_illustration_insurance_dn),
                    contentDescription = "",
                    modifier = Modifier.padding(vertical = 8.dp),
                    tint = Color.Unspecified,
                )
                // Weight 1f gives the spacer all leftover row width, pushing the external-link
                // icon to the far end; with two icons wider than the row, the spacer gets no
                // width.
                Spacer(Modifier.weight(1f))
                Icon(
                    painter = painterResource(R.drawable.sg_icon_external_link_blue_24dp_dn),
                    contentDescription = "",
                    modifier = Modifier.padding(vertical = 8.dp),
                    tint = Color.Unspecified,
                )
            }

            // The 12dp top padding spaces the heading from the icon row, and the body copy gets
            // the same gap below the heading.
            Text(
                text = stringResource(InsurancesR.string.Insurance_launcher_heading),
                modifier = Modifier.padding(top = 12.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.heading
            )

            Text(
                text = stringResource(InsurancesR.string.Insurance_launcher_copy),
                modifier = Modifier.padding(top = 12.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body,
            )
        }
    }
}
