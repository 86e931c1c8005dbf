/*
 * Builds the dropdown menu body with one item per customer relationship in the quote state, in
 * list order. Every item shares the same selected and expanded states, so choosing any entry
 * updates one selection and closes the menu. Each item's text comes from
 * RelationshipItemTextLambda.
 */
package applynow.insurance.quote

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.injection.accounts.ApplyNowInsuranceGetQuoteState.ApplyNowInsuranceGetQuoteStateData
import app.injection.accounts.RelationshipCallbacks
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship

class RelationshipMenuLambda(val selectedState: MutableState<CustomerRelationship>,
                             val expandedState: MutableState<Boolean>,
                             val menuData: ApplyNowInsuranceGetQuoteStateData,
                             val listener: RelationshipCallbacks) : @Composable ColumnScope.() -> Unit {

   @Composable
   override fun invoke(scope: ColumnScope) {
      // An empty relationship list emits no items.
      val iterator = menuData.customerRelationships.iterator()
      while (iterator.hasNext()) {
         val relationship: CustomerRelationship = iterator.next()
         val selected = selectedState
         val expanded = expandedState
         // A new click handler is built per item, capturing that item's relationship.
         DropdownMenuItem(onClick = SelectRelationshipLambda(listener, relationship, selected, expanded),
                          content = RelationshipItemTextLambda(relationship))
      }
   }
}
