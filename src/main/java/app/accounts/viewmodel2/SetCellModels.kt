/*
 * Stores the given cell model list in the session state, replacing the previous one; GetCellModels
 * reads it back.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel

class SetCellModels(private val cellModels: List<SGCellModel>) : Function1<SessionState, Unit> {
    override fun invoke(model: SessionState) {
        model.cellModels = cellModels
    }
}
