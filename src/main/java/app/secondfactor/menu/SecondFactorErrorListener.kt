/*
 * Receives second-factor results for FenleToNavMenuPresenter and turns them into menu refreshes or
 * dialogs. onSuccess clears pendingLogin before refreshing, so the menu is built rather than
 * waited on again. onError and onMessage choose a dialog by numeric code: onError dialogs pass
 * logout true, and the general onMessage dialog passes false.
 */
package app.secondfactor.menu

import app.connection.ListenableConnection.ResultListener
import app.events2.ActivityFinishEvent
import app.devices.view.FraudGuard
import app.model4.StableMarker
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.DialogParams

class SecondFactorErrorListener(val presenter: FenleToNavMenuPresenter) : ResultListener<StableMarker> {

    override fun onError(errorCode: Int, errorMessage: String) {
        // Code 5 shows no dialog; it only posts an ActivityFinishEvent(true) through the session
        // listener.
        if (errorCode == 5) {
            presenter.eventBusProvider.onTokenRefreshed(ActivityFinishEvent(true))
            return
        }

        // Code 3 takes the removed title; every other code takes the general error title.
        val title = if (errorCode != 3) {
            presenter.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title)
        } else {
            presenter.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoRemoved_Title)
        }

        FenleToNavMenuPresenter.showErrorDialog(presenter, title, errorMessage, logout = true)
    }

    override fun onSuccess(result: StableMarker) {
        // Cleared before refreshMenu reads it; refreshMenu then builds the menu if the second
        // factor has passed, and otherwise starts a new wait.
        presenter.pendingLogin = false
        presenter.refreshMenu()
    }

    override fun onMessage(errorCode: Int, errorMessage: String) {
        // Codes 1 and 2 and any unlisted code reach the dialog below with logout false; 1 and
        // unlisted codes share the no-internet title.
        val title = when (errorCode) {
            1 -> {
                presenter.context.getString(R.string.NoInternetConnection_Title)
            }
            2 -> {
                presenter.context.getString(R.string.SecondFactorAuthenticationError_MelvaVoError_Title)
            }
            3 -> {
                // Code 3 is handled as an error, so it gets the removed title and a logout dialog.
                onError(errorCode, errorMessage)
                return
            }
            4 -> {
                // Two-button dialog whose choices are handled by TimeZoneErrorListener.
                val params = DialogParams().apply {
                    cancelable = false
                    positiveText = presenter.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Update)
                    negativeText = presenter.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Later)

                    this.title = presenter.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Title)
                    message = presenter.context.getString(R.string.SecondFactorAuthentication_TimeZoneError_Message)
                    listener = TimeZoneErrorListener(presenter)
                }
                presenter.view?.showDialog(params)
                return // We do not want to show an additional dialog
            }
            6 -> {
                // The blocked action is logged before the cooldown dialog is shown.
                FraudGuard.FraudEventLogger.logBlockedAction(presenter.eventLoggerProvider, "TapSettingsInSideMenu")

                val params = DialogParams().apply {
                    cancelable = false

                    this.title = presenter.context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Title)
                    message = presenter.context.getString(R.string.SecondFactorAuthentication_Fraud2FACoolDownError_Message)
                    positiveText = presenter.context.getString(R.string.SecondFactorAuthenticationError_DialogButton)
                    listener = CoolDownErrorListener(presenter)
                }
                presenter.view?.showDialog(params)
                return // We do not want to show an additional dialog
            }
            else -> {
                presenter.context.getString(R.string.NoInternetConnection_Title)
            }
        }
        FenleToNavMenuPresenter.showErrorDialog(presenter, title, errorMessage, logout = false)
    }
}
