/*
 * Wraps a fixed float as a function that always returns it.
 */
package account.ui.compose

class FloatProvider(val value: Float) : () -> Float {
    override fun invoke(): Float = value
}
