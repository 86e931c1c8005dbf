/*
 * Wraps a no-argument callback as an object whose invocation simply calls it.
 */
package applynow.insurance.quote

class CallbackInvokeLambda(private val callback: () -> Unit) : () -> Unit {
   override fun invoke() {
      callback()
   }
}
