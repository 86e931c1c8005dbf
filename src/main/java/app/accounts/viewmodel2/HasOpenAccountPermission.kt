/*
 * Reports whether any customer relationship in the session grants the open-account permission.
 */
package app.accounts.viewmodel2

import app.accounts.viewmodel2.SessionManager.SessionState
import nz.co.belretro.droidbanking.domain.Resource

object HasOpenAccountPermission : Function1<SessionState, Boolean> {
    override fun invoke(model: SessionState): Boolean {
        model.customerRelationships.forEach { relationship ->
            if (relationship.hasPermission(Resource.RelationshipPermission.RELATIONSHIP_PERMISSION_OPEN_ACCOUNT)) {
                // Stops at the first relationship that has the permission; an empty relationship
                // list reaches the final false.
                return true
            }
        }
        return false
    }
}
