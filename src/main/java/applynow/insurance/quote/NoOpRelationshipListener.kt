package applynow.insurance.quote

import app.injection.accounts.RelationshipCallbacks
import nz.co.belretro.droidbanking.domain.accounts.CustomerRelationship

/**
 * Ignores every event; with it, selecting a relationship still updates local menu state but
 * notifies nothing outside.
 */
internal class NoOpRelationshipListener : RelationshipCallbacks {

   override fun onRetry() {
      // This implementation is a no-operation (no-op) version of the RelationshipCallbacks interface.
      // Therefore, the implementation of the onRetry method is intentionally left empty.
   }

   override fun onRelationshipSelected(relationship: CustomerRelationship) {
      // This implementation is a no-operation (no-op) version of the RelationshipCallbacks interface.
      // Therefore, the implementation of the onRelationshipSelected method is intentionally left empty.
   }
}
