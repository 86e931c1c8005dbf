/*
 * On the keyboard's Done action, refilters the accounts and revalidates with errors shown; it
 * returns false for every action id.
 */
package app.di17

import android.view.inputmethod.EditorInfo
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel

class ReloadOnImeActionListener(private val viewModel: PrincipalAmountViewModel) : SGCellFormModel.KeyFilter {

    override fun accept(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            viewModel.refreshAccountsAndValidate(true)
        }
        return false
    }
}
