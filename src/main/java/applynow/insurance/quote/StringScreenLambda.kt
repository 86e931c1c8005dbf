/*
 * Lets Compose restart ApplyNowInsuranceViewAndEmailQuoteScreen on the given Composer, passing the
 * captured text and trueInt. The stored changed flags get their lowest bit set first.
 */
package applynow.insurance.quote

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

class StringScreenLambda(val trueInt: Int,
                         val text: String,
                         val changed: Int) : Function2<Composer, Int, Unit> {
   // Restarts the screen composition with the updated changed flags
   override fun invoke(p1: Composer, p2: Int) {
      ApplyNowInsuranceViewAndEmailQuoteScreen(text, p1, trueInt, updateChangedFlags(changed or 1))
   }
}
