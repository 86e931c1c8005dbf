/*
 * Callback that shows a device-activation message bottom sheet with the activated header icon and
 * with title, message and button strings resolved through the host fragment. It uses the
 * fragment's parent fragment manager rather than the activity's, and passes null as the last
 * argument.
 */
package app.drasano.callbacks

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.fenleto.navmenu.accountsandfeedhost.ui.IxdaVikHostFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGMessageBottomSheetFragment

class ShowActivationBottomSheetHandler(
    val fragment: IxdaVikHostFragment
) : (Void?) -> Unit {

    override fun invoke(void: Void?) {

        val fragmentManager = fragment.parentFragmentManager

        SGMessageBottomSheetFragment.newInstance(
            R.drawable.soft_token_activated_header_icon,
            fragment.getString(R.string.DeviceActivation_BottomSheet_Title),
            fragment.getString(R.string.DeviceActivation_BottomSheet_Message),
            fragment.getString(R.string.DeviceActivation_BottomSheet_Button),
            null,
        ).show(fragmentManager, "MelvaVoActivatedBottomSheet")
    }
}
