/*
 * Reacts to the foreign currency statement switch by adding or replacing the statement-available
 * alert option through the view model. When built with wasEnabled set, it instead reverts the
 * switch and shows the missing-email dialog.
 */
package app.customerdetails.dialogs

import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertTypeDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentTypeDto
import listeners.CheckedChangeListener

class ForeignCurrencyStatementToggle(
    private val viewModel: NotificationSettingsViewModel,
    val wasEnabled: Boolean,
    val sendAlert: Boolean
) : CheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        // With wasEnabled true the change is undone: foreignCurrencySwitch is set to the opposite
        // of isChecked and no alert option changes.
        if (wasEnabled) {
            viewModel.showMissingEmailWhenSubscribeDialog()
            viewModel.setSwitchSilently(viewModel.foreignCurrencySwitch, !isChecked)
            return
        }
        val alertOptions = viewModel.documentOptions
        // True when any stored option pairs FOREIGN_CURRENCY_ACCOUNT_STATEMENT with
        // STATEMENT_AVAILABLE; e.g. switching on while such an option exists makes no call.
        val isAlreadySet = alertOptions.alertOptions.any {
            it.documentType == DocumentTypeDto.FOREIGN_CURRENCY_ACCOUNT_STATEMENT &&
                it.alertType == AlertTypeDto.STATEMENT_AVAILABLE
        }
        if (isChecked && !isAlreadySet) {
            viewModel.updateAlertOption(
                DocumentTypeDto.FOREIGN_CURRENCY_ACCOUNT_STATEMENT,
                AlertTypeDto.STATEMENT_AVAILABLE,
                sendAlert)
        }
        if (!isChecked && isAlreadySet) {
            viewModel.replaceAlertOption(
                DocumentTypeDto.FOREIGN_CURRENCY_ACCOUNT_STATEMENT,
                AlertTypeDto.STATEMENT_AVAILABLE,
                sendAlert)
        }
    }
}
