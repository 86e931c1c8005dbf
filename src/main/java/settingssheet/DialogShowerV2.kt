/*
 * Builds a style guide alert dialog from the given params and shows it on the activity hosting the
 * V2 settings bottom sheet fragment.
 */
package settingssheet

import nz.co.belretro.droidbanking.activity.settings.ui.SettingsBottomSheetV2Fragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class DialogShowerV2(private val fragment: SettingsBottomSheetV2Fragment) : Function1<SGMaterialAlertDialogFragment.DialogParams, Unit> {
    /**
     * requireActivity() throws IllegalStateException when the fragment is not attached, so this
     * must run only while it is attached.
     */
    override fun invoke(
        params: SGMaterialAlertDialogFragment.DialogParams
    ) {
        // Request code for the dialog fragment
        SGMaterialAlertDialogFragment
            .newInstanceFromParams(params)
            .showWithId(fragment.requireActivity(), 8989)
    }
}
