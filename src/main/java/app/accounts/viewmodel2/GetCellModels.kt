/*
 * Returns the session state's current cell model list as stored, such as by SetCellModels.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

object GetCellModels : Function1<SessionState, List<SGCellModel>> {
    override fun invoke(model: SessionState): List<SGCellModel> {
        return model.cellModels
    }
}
