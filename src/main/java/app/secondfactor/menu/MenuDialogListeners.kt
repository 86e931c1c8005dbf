package app.secondfactor.menu

import android.content.Intent
import android.provider.Settings
import app.events2.ActivityFinishEvent
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment.ActionListener

/** The menu's second-factor error dialog: with logout set, its button ends the hub as code 5 does. */
class ErrorDialogListener(val presenter: FenleToNavMenuPresenter, val logout: Boolean) : ActionListener() {
    override fun onPositive() {
        if (logout) {
            presenter.eventBusProvider.onTokenRefreshed(ActivityFinishEvent(true))
        }
    }
}

/** The device-clock dialog: Update opens the system date settings, Later just closes it. */
class TimeZoneErrorListener(val presenter: FenleToNavMenuPresenter) : ActionListener() {
    override fun onPositive() {
        presenter.view?.openScreen(Intent(Settings.ACTION_DATE_SETTINGS))
    }
}

/** The fraud cool-down dialog: its one button only closes it; the menu stays as it was. */
class CoolDownErrorListener(val presenter: FenleToNavMenuPresenter) : ActionListener()
