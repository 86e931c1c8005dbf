package nz.co.belretro.droidbanking.styleguidecompose.selector

import androidx.compose.runtime.Composable

/** Composable content that just renders [content]. */
fun SelectorContentWrapper(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}
