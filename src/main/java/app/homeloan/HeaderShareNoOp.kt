/*
 * Default share account handler for the header; invoking it has no effect.
 */
package app.homeloan

object HeaderShareNoOp : () -> Unit {
  override fun invoke() {
  }
}
