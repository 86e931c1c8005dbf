/*
 * Reacts to the confirmation bottom sheet for the rewards redirect. OK logs a tap, shows a
 * spinner, and in a coroutine on viewLogic.scope fetches a token from accountRules. With no token
 * it shows an error status panel. With a token it opens a view intent for the configured base URL,
 * passing the token as the REF query parameter, and then shows success. Cancel only logs and shows
 * success.
 */
package nz.co.belretro.droidbanking.features.accounts.details.logic

import android.content.Intent
import app.logging5.EventLoggerProvider
import kotlinx.coroutines.launch
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet

class ConfirmationSheetListener(
    private val viewLogic: PersonalAccountDetailsViewLogic
) : SGConfirmationBottomSheet.SheetArguments() {

    override fun onOkTapped() {
        EventLoggerProvider.EventBuilder().apply {
            setId("BNZRewards:OKButtonTapped")
            build(viewLogic.eventLogger)
        }

        viewLogic.scope.launch {
            val token = viewLogic.accountRules.getToken()
            // Null and empty tokens both take the error path, so the URL is built only from a
            // non-empty token.
            if (token.isNullOrEmpty()) {
                EventLoggerProvider.EventBuilder().apply {
                    setId("BNZRewards:FailedToGetRef")
                    build(viewLogic.eventLogger)
                }

                val parameters = SGConfirmationBottomSheet.StatusPanelParameters().apply {
                    message =
                        viewLogic.context.getString(R.string.AccountDetails_CreditCard_Rewards_BottomSheet_Error_Message)
                    subMessage =
                        viewLogic.context.getString(R.string.AccountDetails_CreditCard_Rewards_BottomSheet_Error_Sub_Message)
                    finishState = SGConfirmationBottomSheet.StatusPanelParameters.FinishState.ERROR
                }
                viewLogic.view.showStatusPanel(parameters)
            } else {
                val bnzRewardsLoyaltyUrl = "${viewLogic.configuration.baseUrl()}/auth/bnz?REF=$token"
                viewLogic.view.startActivity(
                    viewLogic.intentProvider.newViewIntent(
                        viewLogic.intentProvider.parseUri(bnzRewardsLoyaltyUrl),
                        Intent.ACTION_VIEW
                    )
                )
                viewLogic.view.showSuccess()
            }
        }

        // This runs right after the coroutine is launched, so the spinner covers the token
        // request. Each branch of the coroutine ends by showing either the status panel or
        // success.
        viewLogic.view!!.showSpinner()
    }

    override fun onCancelTapped() {
        EventLoggerProvider.EventBuilder().apply {
            setId("BNZRewards:CancelButtonTapped")
            build(viewLogic.eventLogger)
        }
        viewLogic.view.showSuccess()
    }
}
