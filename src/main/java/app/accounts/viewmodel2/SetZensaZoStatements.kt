package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.features.documents.kiwisaverstatements.logic.models.ZensaZoAnnualStatements

/**
 * Stores the zensaZoStatements in the session.
 *
 * @param statements The ZensaZo annual statements
 */
class SetZensaZoStatements(private val statements: ZensaZoAnnualStatements?)
  : (SessionState) -> Unit {

  /**
   * Passing null clears earlier statements, so GetZensaZoStatements then returns null.
   */
  override fun invoke(s: SessionState) {
    s.zensaZoStatements = statements
  }
}
