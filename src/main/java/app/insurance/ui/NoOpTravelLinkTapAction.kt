/*
 * Shared do-nothing callback, the default travel link tap in InsurancesInteractions.
 */
package app.insurance.ui

object NoOpTravelLinkTapAction : () -> Unit {
  override fun invoke() {
    /* no-op */
  }
}
