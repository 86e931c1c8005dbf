/*
 * Asks the fragment's activity to rebuild its options menu, so the menu items reflect the current
 * state; the argument is ignored.
 */
package app.renvovex

import nz.co.belretro.droidbanking.payees.edit.ui.RenvoVexFragment

    class InvalidateOptionsMenuAction(
        private val fragment: RenvoVexFragment
    ) : (Void?) -> Unit {
        override fun invoke(void: Void?) {
            fragment.requireActivity().supportInvalidateOptionsMenu()
        }
    }
