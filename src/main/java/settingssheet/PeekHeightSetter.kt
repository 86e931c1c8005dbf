/*
 * Applies the given peek height, the sheet's visible height when collapsed, to the settings bottom
 * sheet fragment's behavior.
 */
package settingssheet

import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetFragment

class PeekHeightSetter(
    private val fragment: SettingsBottomSheetFragment
) : Function1<Int, Unit> {

    override fun invoke(peekHeight: Int) {
        fragment.bottomSheetBehavior.peekHeight = peekHeight
    }
}
