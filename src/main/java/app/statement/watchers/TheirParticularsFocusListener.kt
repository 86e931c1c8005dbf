package app.statement.watchers

import android.view.View
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn

/**
 * Refreshes the error state of the "their particulars" field and forwards the focus change to the model.
 */
class TheirParticularsFocusListener(
    val screen: StatementDetailsDn,
    val model: StatementDetailsModel
) : View.OnFocusChangeListener {

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // The warning is read and shown before the model sees this focus change, so the error
            // state reflects the value from before the model handles it.
            screen.updateErrorState(
                screen.binding.theirParticularsInput,
                screen.binding.theirParticularsWarning,
                model.warning1.get()
            )
            model.firstFocusListener.onFocusChange(v, hasFocus)
        }

}
