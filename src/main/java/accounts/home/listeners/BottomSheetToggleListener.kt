/*
 * Forwards each click to the view model's toggleBottomSheet, together with the current state of
 * the fragment's behavior.
 */
package accounts.home.listeners

import android.view.View
import nz.co.belretro.droidbanking.accounts.home.ui.AccountsHostFragment

class BottomSheetToggleListener(private val fragment: AccountsHostFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.toggleBottomSheet(fragment.behavior.state)
    }
}
