/*
 * Applies the given peek height, the sheet's visible height when collapsed, to the V2 settings
 * bottom sheet fragment's behavior.
 */
package settingssheet

import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetV2Fragment

class PeekHeightSetterV2(
    private val fragment: SettingsBottomSheetV2Fragment
) : Function1<Int, Unit> {

    override fun invoke(peekHeight: Int) {
        fragment.bottomSheetBehavior.peekHeight = peekHeight
    }
}
