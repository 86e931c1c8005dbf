/*
 * Function object that ignores its Void? argument and dismisses the settings bottom sheet
 * fragment.
 */
package accounts.home.listeners

import nz.co.belretro.droidbanking.accounts.home.ui.AccountsSettingsBottomSheetFragment

class DismissSheetFunction(private val fragment: AccountsSettingsBottomSheetFragment) : (Void?) -> Unit {

    override fun invoke(v: Void?) {
        fragment.dismiss()
    }
}
