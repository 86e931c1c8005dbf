/*
 * Shared do-nothing callback, the default other phone handler for info sheets.
 */
package app.insurance.ui

object NoOpOtherPhoneAction : () -> Unit {
  override fun invoke() {
    /* no-op */
  }
}
