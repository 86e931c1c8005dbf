/*
 * Wraps two callbacks as one action that runs first, then second.
 */
package app.termdeposit.ui

class InvokeBothAction(private val first: () -> Unit, private val second: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
