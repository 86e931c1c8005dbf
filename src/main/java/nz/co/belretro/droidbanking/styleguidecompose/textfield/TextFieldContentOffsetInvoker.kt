package nz.co.belretro.droidbanking.styleguidecompose.textfield

import androidx.compose.runtime.Composable

/** Composable content that just renders [content]. */
fun TextFieldContentOffsetInvoker(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}
