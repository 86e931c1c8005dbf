package app.statement.watchers

import android.view.View
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetailsDn

/**
 * Refreshes the error state of the "their code" field and forwards the focus change to the model.
 */
class TheirCodeFocusListener(
    val screen: StatementDetailsDn,
    val model: StatementDetailsModel
) : View.OnFocusChangeListener {

    /**
     * The error state is refreshed from warning2 first, and only then is the focus change passed
     * on to the model.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        screen.updateErrorState(
            screen.binding.theirCodeInput,
            screen.binding.theirCodeWarning,
            model.warning2.get())
        model.secondFocusListener.onFocusChange(v, hasFocus)
    }


}
