/*
 * Adapts the settings bottom sheet fragment into an (Int) -> Unit callback that sets its
 * behaviour's peek height.
 */
package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsSettingsBottomSheetFragment

internal class SetPeekHeightFunction(private val fragment: AccountsSettingsBottomSheetFragment) :
    (Int) -> Unit {
    override fun invoke(peekHeight: Int) {
        // The value is written unchanged.
        fragment.bottomSheetBehavior.peekHeight = peekHeight
    }
}
