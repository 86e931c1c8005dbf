/*
 * A callback that invalidates the host activity's options menu, so Android prepares the menu
 * again.
 */
package editaccount

import nz.co.belretro.droidbanking.features.accounts.editaccount.v2.ui.EditAccountFragmentV2

internal class InvalidateMenuFunction(val fragment: EditAccountFragmentV2) : Function1<Void?, Unit> {

    override fun invoke(v: Void?) {
        fragment.requireActivity().invalidateOptionsMenu()
    }
}
