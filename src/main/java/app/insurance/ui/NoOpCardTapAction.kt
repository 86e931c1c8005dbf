/*
 * Shared do-nothing callback, the default card tap in InsurancesInteractions.
 */
package app.insurance.ui

object NoOpCardTapAction : () -> Unit {
  override fun invoke() {
    /* no-op */
  }
}
