/*
 * A no-argument function that returns, on every call, the Modifier it was built with.
 */
package account.ui.compose

import androidx.compose.ui.Modifier

class ModifierProvider (
    val modifier: Modifier
) : () -> Modifier {
    override fun invoke() = modifier
}
