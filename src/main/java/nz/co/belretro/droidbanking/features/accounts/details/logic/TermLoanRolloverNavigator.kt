/*
 * Confirming the dialog passes three things to the view's showBalance: a custom-forms address
 * built on configuration.mibUrl, a callback title and a post-success message from string
 * resources. Cancelling does nothing.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import accountsummary.DialogActions
import nz.co.belretro.droidbanking.R

class TermLoanRolloverNavigator(
    private val viewLogic: PersonalAccountDetailsViewLogic,
) : DialogActions {
    override fun onConfirm() {
        // The fixed path, query and fragment are appended directly after mibUrl, so a trailing
        // slash on mibUrl would produce a double slash.
        viewLogic.view!!.showBalance(
            "${viewLogic.configuration.mibUrl}/customforms?" +
                    "channel=mib" +
                    "&extra-profile=mib" +
                    "&instanceName=homeloanrollovercallback_MIB_HomeLoanDetails" +
                    "&source=MIB" +
                    "&target=self#/homeloanrollovercallback",
            viewLogic.context.getString(R.string.AccountDetails_TermLoanRolloverCallbackTitle),
            viewLogic.context.getString(R.string.AccountDetails_TermLoanRolloverPostSuccess),
        )
    }

    override fun onCancel() = Unit
}
