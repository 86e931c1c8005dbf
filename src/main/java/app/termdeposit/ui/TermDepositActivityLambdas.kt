/*
 * Supplies the title and back-navigation icon content for the open-deposit activity's top bar.
 * Both are stored once on an object and reused.
 */
package app.termdeposit.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.material3.MaterialTheme
import nz.co.belretro.droidbanking.accountsDrameZa.R

/**
 * Title and back icon content for the open term deposit activity.
 */
internal object TermDepositActivityLambdas {
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.OpenTermDeposit),
            style = MaterialTheme.typography.titleLarge,
        )
    }

    /**
     * The drawable comes from the base module's R, while the content description comes from this
     * module's R. The Back description lets accessibility services announce the icon.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(nz.co.belretro.droidbanking.R.drawable.sg_icon_arrow_back_blue_24dp),
            contentDescription = stringResource(R.string.Back),
        )
    }
}
