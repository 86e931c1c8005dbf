/*
 * Reacts to the CIF account statement switch by adding or replacing the statement-available alert
 * option through the view model. When built with wasEnabled set, it instead reverts the switch and
 * shows the missing-email dialog.
 */
package app.customerdetails.dialogs

import nz.co.belretro.droidbanking.features.documents.options.logic.models.AlertTypeDto
import nz.co.belretro.droidbanking.features.documents.options.logic.models.DocumentTypeDto
import listeners.CheckedChangeListener

class CifAccountStatementToggle(
    private val viewModel: NotificationSettingsViewModel,
    val wasEnabled: Boolean,
    val sendAlert: Boolean) : CheckedChangeListener {
    override fun onCheckedChanged(isChecked: Boolean) {
        // With wasEnabled true every change is undone: the switch is set to the opposite of
        // isChecked and no alert option is touched.
        if (wasEnabled) {
            viewModel.showMissingEmailWhenSubscribeDialog()
            viewModel.setSwitchSilently(viewModel.cifStatementSwitch, !isChecked)
            return
        }
        val alertOptions = viewModel.documentOptions
        // True when any stored option pairs this document type with STATEMENT_AVAILABLE; if the
        // switch already matches, neither call below runs.
        val isAlreadySet = alertOptions.alertOptions.any {
            it.documentType == DocumentTypeDto.CIF_ACCOUNT_STATEMENT &&
                it.alertType == AlertTypeDto.STATEMENT_AVAILABLE
        }
        if (isChecked && !isAlreadySet) {
            viewModel.updateAlertOption(DocumentTypeDto.CIF_ACCOUNT_STATEMENT, AlertTypeDto.STATEMENT_AVAILABLE, sendAlert)
        }
        if (!isChecked && isAlreadySet) {
            viewModel.replaceAlertOption(DocumentTypeDto.CIF_ACCOUNT_STATEMENT, AlertTypeDto.STATEMENT_AVAILABLE, sendAlert)
        }
    }
}
