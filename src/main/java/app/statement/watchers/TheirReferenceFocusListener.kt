package app.statement.watchers

import android.view.View
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn

/**
 * Refreshes the error state of the "their reference" field and forwards the focus change to the model.
 */
class TheirReferenceFocusListener(
    val screen: StatementDetailsDn,
    val model: StatementDetailsModel
) : View.OnFocusChangeListener {

        /**
         * The error text is updated from warning3 before the model handles the focus change, so
         * the display uses the warning as it stood beforehand.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            screen.updateErrorState(
                screen.binding.theirReferenceInput,
                screen.binding.theirReferenceWarning,
                model.warning3.get())
            model.thirdFocusListener.onFocusChange(v, hasFocus)
        }

}
