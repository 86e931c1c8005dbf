/*
 * Shared do-nothing click handler, GoogleWalletCard's default onClick.
 */
package account.ui.compose

object NoOpClickAction : () -> Unit {
    override fun invoke() {}
}
