/*
 * Default primary button handler for the header; invoking it does nothing.
 */
package app.homeloan

object HeaderPrimaryNoOp : () -> Unit {
  override fun invoke() {
  }
}
