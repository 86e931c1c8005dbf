/*
 * Handles choosing a relationship from the dropdown. It notifies the listener first, then stores
 * the choice and collapses the menu.
 */
package applynow.insurance.quote

import androidx.compose.runtime.MutableState
import app.injection.accounts.RelationshipCallbacks
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship

class SelectRelationshipLambda(val listener: RelationshipCallbacks,
                               val relationship: CustomerRelationship,
                               val selectedState: MutableState<CustomerRelationship>,
                               val expandedState: MutableState<Boolean>) : () -> Unit {

   override fun invoke() {
      listener.onRelationshipSelected(relationship)

      // Writing both states triggers recomposition, so the field shows the new choice and the menu
      // closes.
      selectedState.value = relationship

      expandedState.value = false
   }
}
