/*
 * Default info tap handler for InsurancesInteractions; it ignores the message it gets.
 */
package app.insurance.ui

import androidx.compose.ui.text.AnnotatedString

object OnInfoTapAction : (AnnotatedString) -> Unit {
  override fun invoke(message: AnnotatedString) {
    /* no-op */
  }
}
