/*
 * Shared do-nothing click handler used as Card's default onClick.
 */
package app.card

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
