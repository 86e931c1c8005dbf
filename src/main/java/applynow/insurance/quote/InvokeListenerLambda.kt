/*
 * Adapts a retry action into a callback that calls the listener's onRetry.
 */
package applynow.insurance.quote

import app.injection.accounts.RelationshipCallbacks

class InvokeListenerLambda(val listener: RelationshipCallbacks) : () -> Unit {

   override fun invoke() {
      listener.onRetry()
   }
}
