package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui

import androidx.compose.runtime.Composable

/**
 * Wrapper around functional type to use the @Composable syntax
 */
class ToolbarContentLambda(
    private val content: @Composable () -> Unit
) {

    /**
     * Lets composable callers invoke the wrapped content as a composable function.
     */
    @Composable
    fun invoke() = content()
}
