/*
 * Shared do-nothing callback, the default OK handler of ConfirmSheetInteractions.
 */
package app.insurance.ui

object NoOpOKAction : () -> Unit {
  override fun invoke() {
    /* no-op */
  }
}
