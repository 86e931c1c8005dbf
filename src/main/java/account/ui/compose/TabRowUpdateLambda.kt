package account.ui.compose

import androidx.compose.runtime.Composable

/**
 * Fills the same slot type as TabRowLambda but leaves all rendering to TabHome.
 */
class TabRowUpdateLambda(
    private val selectedIndex: Int,
    private val onTabSelected: (TabItem) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TabHome(selectedIndex, onTabSelected)
    }
}
