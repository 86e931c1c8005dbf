/*
 * Holds shared composable content for buttons and an info row on the open-deposit screen. Each
 * value is a lambda with a RowScope receiver, so it must be passed where row content is expected,
 * such as a button's content slot. Because they are vals on an object, every caller reuses the
 * same lambda instances.
 */
package app.termdeposit.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Create
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import nz.co.belretro.droidbanking.accountsDrameZa.R

/**
 * Reusable lambda helpers for the Open Term Deposit screen.
 */
internal object OpenScreenLambdas {
    /**
     * Uses labelLarge like the Cancel and primary OK variants, so these button captions look
     * alike.
     */
    val openButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.Open),
            style = MaterialTheme.typography.labelLarge,
        )
    }

    val okButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.OK),
            style = MaterialTheme.typography.labelLarge,
        )
    }

    val cancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.Cancel),
            style = MaterialTheme.typography.labelLarge,
        )
    }

    /**
     * Same OK text as okButtonLambda but in bodyMedium, for places that need body-sized text
     * instead of label styling.
     */
    val okAltButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.OK),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * Its content is the same as okButtonLambda, with the same string and labelLarge style.
     */
    val okOutlineButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.OK),
            style = MaterialTheme.typography.labelLarge,
        )
    }

    /**
     * The icon has a null content description, so it is decorative, and the text alone carries the
     * meaning for accessibility. The 8 dp end padding spaces the 16 dp icon from the text.
     */
    val maturityInfoLambda: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Outlined.Create,
            null,
            modifier = Modifier.padding(end = 8.dp).size(16.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
        Text(
            text = stringResource(R.string.ChangeWhatHappensAtMaturity),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
