/*
 * Keeps one back-arrow icon lambda in an object, so it is built once and reused by every caller;
 * the icon reads its label from a string resource and its tint from the theme.
 */
package managedocuments.compose

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.R

// Shared composable lambda drawing the back-arrow icon.
internal object ComposableSingletons {
  /**
   * Built once when the object initialises; the integer is the key handed to the Compose runtime
   * for this lambda.
   */
  internal val backIconLambda =
    composableLambdaInstance(-1031217492, false, @Composable {
      Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = stringResource(R.string.Back),
        tint = AppTheme.colors.onPrimary,
      )
    })
}
