/*
 * Wraps a fixed Float as a no-argument function that always returns it.
 */
package accounts.ui

class ConstantFloat(private val value: Float) : () -> Float {
    override fun invoke() = value
}
