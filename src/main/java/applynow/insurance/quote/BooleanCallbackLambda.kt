/*
 * Wraps a Boolean callback as an object that passes each value straight through to it.
 */
package applynow.insurance.quote

class BooleanCallbackLambda(private val booleanCallback: (Boolean) -> Unit) : (Boolean) -> Unit {
   override fun invoke(booleanCallback: Boolean) {
      booleanCallback.let { this.booleanCallback(it) }
   }
}
