/*
 * Callback that loads the settings V2 destination and shows it on the host activity's fragment
 * manager under tag asbst. The cast throws unless the destination is a BottomSheetDialogFragment.
 */
package app.drasano.callbacks

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostV2Fragment
import app.navigation.SettingsBottomSheetV2Destination

class ShowAsbBottomSheetHandler(
    val fragment: IxdaVikHostV2Fragment,
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {
        val bottomSheetFragment: BottomSheetDialogFragment = SettingsBottomSheetV2Destination.INSTANCE
            .loadFragment() as BottomSheetDialogFragment

        bottomSheetFragment.show(
            fragment.requireActivity().supportFragmentManager,
            "asbst",
        )
    }
}
