/*
 * Draws the tab-row indicator under the tab at a fixed selected index. The indicator is moved to
 * that tab's position, drawn at 1.5 times the default indicator height and coloured with the
 * theme's tab-indicator colour.
 */
package account.ui.compose

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppTheme

class TabIndicatorLambda (
    private val selectedTabIndex: Int
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // The index must lie within tabPositions, because an index out of range throws
        // IndexOutOfBoundsException.
        val tabPosition = tabPositions[selectedTabIndex]
        val modifier = with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPosition) }
        val height = TabRowDefaults.IndicatorHeight * 1.5f
        TabRowDefaults.Indicator(
            modifier = modifier,
            height = height,
            color = AppTheme.colors.tabIndicator
        )
    }
}
