package nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui

import androidx.compose.runtime.Composable

/**
 * Wrapper around functional type to use the @Composable syntax
 */
class FragmentContentLambda(
    private val fragment: BaseComposeFenleToFragment
) {

    /**
     * Delegates to the fragment on each call instead of capturing its content once.
     */
    @Composable
    fun invoke() = fragment.getComposableContent()()
}
