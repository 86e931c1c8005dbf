/*
 * Shared do-nothing callback, the default travel link handler for info sheets.
 */
package app.insurance.ui

object NoOpTravelLinkAction : () -> Unit {
  override fun invoke() {
    /* no-op */
  }
}
