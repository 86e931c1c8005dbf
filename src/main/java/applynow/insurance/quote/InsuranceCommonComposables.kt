/*
 * Holds shared composables for the insurance quote screen: an app bar title built from the quote
 * title string, a content slot that always shows a full-screen error, and a back-arrow icon with a
 * localized description.
 */
package applynow.insurance.quote

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import styleguide.errorscreen.FullScreenError
import nz.co.belretro.droidbanking.apply.R

internal object InsuranceCommonComposables {

   /**
    * Properties initialize in declaration order, so this works only because TitleComposable is a
    * getter. As a stored val declared below, it would still be null here, and so would
    * ContentComposable and BackIconComposable for the fields above them.
    */
   val titleLambda: @Composable () -> Unit = TitleComposable

   val contentLambda: @Composable (PaddingValues) -> Unit = ContentComposable

   val TitleComposable: @Composable () -> Unit get() = {
      val s = stringResource(id = R.string.ApplyNowInsurance_Quote_Title_Quote)
      DetailsAppBar(s)
   }

   val ContentComposable: @Composable (PaddingValues) -> Unit get() = { values ->
      FullScreenError()
   }

   val backIconLambda: @Composable () -> Unit = BackIconComposable

   /**
    * The drawable and the Back label come from the droidbanking module's R, not from the apply R
    * imported above.
    */
   val BackIconComposable: @Composable () -> Unit get() = {
      val sg_icon_arrow_back_dn = painterResource(id = nz.co.belretro.droidbanking.R.drawable.sg_icon_arrow_back_dn)
      val back = stringResource(id = nz.co.belretro.droidbanking.R.string.Back)
      Icon(painter = sg_icon_arrow_back_dn, contentDescription = back)
   }
}
