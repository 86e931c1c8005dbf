/*
 * Delegates to OpenError, passing both callbacks through in the same order.
 */
package app.termdeposit.ui

import androidx.compose.runtime.Composable

@Composable
fun SelectorContentLambda(first: () -> Unit, second: () -> Unit) {
    OpenError(first, second)
}
