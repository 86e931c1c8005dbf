/*
 * Single shared callback that accepts a nullable Void and does nothing.
 */
package app.login.ui

object NoOpAction : Function1<Void?, Unit> {
    override fun invoke(value: Void?) {
    }
}
