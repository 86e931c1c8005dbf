/*
 * Row content for one dropdown menu item, showing the relationship's customer name as plain text.
 */
package applynow.insurance.quote

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship

class RelationshipItemTextLambda(
      val relationship: CustomerRelationship) : @Composable RowScope.() -> Unit {

   @Composable
   override fun invoke(scope: RowScope) {
      Text(text = relationship.customerName)
   }
}
