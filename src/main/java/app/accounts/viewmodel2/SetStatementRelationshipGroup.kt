package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.features.documents.statements.logic.models.StatementRelationshipGroupDTO

/**
 * Stores the statement relationship group in the session.
 *
 * @param group The relationship group DTO
 */
class SetStatementRelationshipGroup(private val group: StatementRelationshipGroupDTO?)
  : (SessionState) -> Unit {

  /**
   * A null group is stored as given, so GetStatementGroup then returns null.
   */
  override operator fun invoke(s: SessionState) {
    s.statementGroup = group
  }
}
