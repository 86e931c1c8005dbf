/*
 * Shared do-nothing callback, the default cancel handler of ConfirmSheetInteractions.
 */
package app.insurance.ui

object NoOpCancelAction : () -> Unit {
  override fun invoke() {
    /* no-op */
  }
}
