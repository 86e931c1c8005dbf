/*
 * Shows a callback's message in a dark-themed alert dialog with a single OK button, hosted by the
 * fragment's activity.
 */
package app.activity

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.upcomingpayments.list.ui.UpcomingPaymentListFragment
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment

class ErrorDialogCallback(val fragment: UpcomingPaymentListFragment) : (String?) -> Unit {

    override fun invoke(message: String?) {
        // A null message throws NullPointerException here, before any dialog is built.
        message!!
        val activity = fragment.activity
        // Nothing is shown while the fragment is detached from an activity.
        if (activity != null) {
            val dialogParams = SGMaterialAlertDialogFragment.DialogParams()
            dialogParams.message = message
            dialogParams.positiveText = activity.getString(R.string.Ok)
            dialogParams.useDarkTheme = true
            SGMaterialAlertDialogFragment.newInstanceFromParams(dialogParams).showWithId(activity, 1)
        }
    }
}
