/*
 * Click handler that passes every call on to the wrapped action.
 */
package accounts.ui

class MenuTapAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action.invoke()
}
