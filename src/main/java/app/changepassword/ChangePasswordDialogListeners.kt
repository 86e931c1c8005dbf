package app.changepassword

import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

/**
 * The device time-zone dialog of the change-password screen: Update opens the date settings,
 * Later closes the screen (the change stays blocked until the time is right).
 */
class TimeZoneListener(private val viewModel: ChangePasswordViewModel) : SGMaterialAlertDialogFragment.ActionListener() {
    override fun onPositive() {
        viewModel.startDateTimeSettingsIntent.value = null
    }

    override fun onNegative() {
        viewModel.finishActivity.value = true
    }
}

/**
 * The second-factor cool-down dialog of the change-password screen: its one button closes the
 * screen, as the other second-factor errors there do.
 */
class CoolDownListener(private val viewModel: ChangePasswordViewModel) : SGMaterialAlertDialogFragment.ActionListener() {
    override fun onPositive() {
        viewModel.finishActivity.value = true
    }
}
