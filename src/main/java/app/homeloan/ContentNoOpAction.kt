/*
 * Callback that does nothing when invoked, for content actions that need no behaviour.
 */
package app.homeloan

object ContentNoOpAction : () -> Unit {
  override fun invoke() {
  }
}
