/*
 * Wraps a MutableState as a (TabItem) -> Unit callback that stores the chosen tab.
 */
package account.ui.compose

import androidx.compose.runtime.MutableState

class TabSelectionSetter(val selectedTab: MutableState<TabItem>) : (TabItem) -> Unit {
        override fun invoke(p1: TabItem) {
            selectedTab.value = p1
        }
}
