/*
 * Holds one reusable row-scoped composable lambda that draws the ic_add_to_google_wallet drawable.
 * Its contentDescription is null, so accessibility services treat the image as decorative.
 */
package account.details.compose2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nz.co.belretro.droidbanking.syreNor.R

object GooglePayIconLambda {
  val instance: @Composable RowScope.() -> Unit = {
    Image(
      painter = painterResource(id = R.drawable.ic_add_to_google_wallet),
      contentDescription = null
    )
  }
}
