/*
 * Callback that ignores its invocation, usable where a details action needs no behaviour.
 */
package app.homeloan

object DetailsNoOpAction : () -> Unit {
  override fun invoke() {
  }
}
