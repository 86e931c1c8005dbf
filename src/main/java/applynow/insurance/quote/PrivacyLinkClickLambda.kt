/*
 * Handles a tap at a character offset in the privacy policy text.
 */
package applynow.insurance.quote

import androidx.compose.ui.text.AnnotatedString
import app.injection.accounts.ApplyNowInsuranceConfirmationState.ApplyNowInsuranceConfirmationStateData
import kotlin.jvm.functions.Function1

class PrivacyLinkClickLambda(
      val textLayoutHolder: ApplyNowInsuranceConfirmationStateData,
      private val onPrivacyClick: () -> Unit) : Function1<Int, Unit> {

   override fun invoke(offset: Int) {
      // Finds annotations at exactly that offset. onPrivacyClick runs only if a privacyLink
      // annotation covers the tapped character; otherwise nothing happens.
      textLayoutHolder.privacyPolicyCopy
            .getStringAnnotations("privacyLink", offset, offset)
            .firstOrNull()?.let { onPrivacyClick?.let { onClick -> onClick() } }
   }
}
