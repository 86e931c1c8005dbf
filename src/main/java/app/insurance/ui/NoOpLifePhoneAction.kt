/*
 * Shared do-nothing callback, the default life phone handler for info sheets.
 */
package app.insurance.ui

object NoOpLifePhoneAction : () -> Unit {
  override fun invoke() {
    /* no-op */
  }
}
