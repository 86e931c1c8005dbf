/*
 * Shared do-nothing callback, the default life phone tap in InsurancesInteractions.
 */
package app.insurance.ui

object NoOpLifePhoneTapAction : () -> Unit {
  override fun invoke() {
    /* no-op */
  }
}
