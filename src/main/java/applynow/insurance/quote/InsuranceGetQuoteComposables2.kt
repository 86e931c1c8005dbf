/*
 * Supplies the placeholder text for the customer relationship field, styled with the app theme's
 * placeholder style.
 */
package applynow.insurance.quote

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import nz.co.belretro.droidbanking.apply.R

object InsuranceGetQuoteComposables2 {

   /**
    * Read once from the getter below when the object initializes.
    */
   val placeholderLambda: @Composable () -> Unit = PlaceholderComposable

   val PlaceholderComposable: @Composable () -> Unit get() = {
      val s = stringResource(id = R.string.ApplyNowInsurance_Quote_CustomerRelationshipPlaceholder)
      Text(text = s, style = AppTheme.typography.placeholderStyle)
   }
}
