/*
 * Shared do-nothing dismiss handler, GoogleWalletCard's default onDismiss.
 */
package account.ui.compose

object NoOpDismissAction : () -> Unit {
    override fun invoke() {}
}
