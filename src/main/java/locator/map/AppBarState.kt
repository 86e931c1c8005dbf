/*
 * Holds the app bar state. By default the search text is empty, the search action is hidden, the
 * toggle is shown with the list icon, and the mode is initial.
 */
package locator.map

import nz.co.belretro.droidbanking.locator.R
import nz.co.belretro.droidbanking.locator.map.ui.LocatorAppBarMode

data class AppBarState(
        val searchText: String = "",
        val showActionSearch: Boolean = false,
        val showActionToggle: Boolean = true,
        val appBarMode: LocatorAppBarMode = LocatorAppBarMode.Initial,
        val actionToggleDisplayStateResId: Int = R.drawable.ic_action_list
)
