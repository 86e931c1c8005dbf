/*
 * Returns a composable that renders TabHome with the given selection and callback.
 */
package account.ui.compose

import androidx.compose.runtime.Composable

fun TabRowUpdateLambda(
    selectedIndex: Int,
    onTabSelected: (TabItem) -> Unit
): @Composable () -> Unit = {
    TabHome(selectedIndex, onTabSelected)
}
