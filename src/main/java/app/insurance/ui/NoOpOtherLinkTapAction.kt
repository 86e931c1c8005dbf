/*
 * Shared do-nothing callback, the default other-link tap in InsurancesInteractions.
 */
package app.insurance.ui

object NoOpOtherLinkTapAction : () -> Unit {
  override fun invoke() {
    /* no-op */
  }
}
